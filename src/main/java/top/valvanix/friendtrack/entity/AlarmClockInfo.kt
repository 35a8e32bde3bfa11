package top.valvanix.friendtrack.entity

/**
 * Time slots for drinking water and taking medicine, checked once a minute by TimerService.
 */
class AlarmClockInfo {

    var drinkWater: Boolean = false

    var takeMedicine: Boolean = false

    val drinkWaterItems = arrayListOf<Item>()

    val takeMedicineItems = arrayListOf<Item>()

    class Item {
        var enabled: Boolean = false
        // Compared verbatim with the "H:mm" clock text, so "7:05" can match but "07:05" never
        // does.
        var time: String = ""
    }

}
