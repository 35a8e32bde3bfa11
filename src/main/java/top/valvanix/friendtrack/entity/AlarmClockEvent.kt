package top.valvanix.friendtrack.entity

/**
 * 提醒事件
 *
 * @param drinkWater true 喝水事件；false 吃药提醒
 */
data class AlarmClockEvent(
    val drinkWater: Boolean
)
