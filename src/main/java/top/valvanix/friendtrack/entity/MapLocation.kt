package top.valvanix.friendtrack.entity

/**
 * Fix with an address breakdown, posted on EventBus and sent to listeners when the position
 * changes.
 */
class MapLocation {

    /**
     * 精度
     */
    var accuracy: Float = 0f

    var bearing: Float = 0f

    /**
     * 纬度
     */
    var latitude: Double = 0.0

    /**
     * 经度
     */
    var longitude: Double = 0.0

    var speed: Float = 0f

    var time: Long = 0

    var province: String = ""

    var district: String = ""

    var street: String = ""

    var streetNum: String = ""

    var aoiName: String = ""

    var city: String = ""

    var address: String = ""

}
