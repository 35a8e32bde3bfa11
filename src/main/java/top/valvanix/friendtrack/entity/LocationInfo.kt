package top.valvanix.friendtrack.entity

import com.amap.api.location.AMapLocation
import com.tencent.map.geolocation.TencentLocation

/**
 * One fix from either location provider, in the form that the upload checks consume.
 */
class LocationInfo {

    var accuracy = 0f

    var latitude = 0.0

    var longitude = 0.0

    var speed = 0f

    var time = 0L

    var address = ""

    companion object {

        /**
         * Each field is copied as the provider reported it; a missing address becomes "".
         */
        fun parse(location: AMapLocation): LocationInfo {
            val info = LocationInfo()
            info.accuracy = location.accuracy
            info.longitude = location.longitude
            info.latitude = location.latitude
            info.speed = location.speed
            info.time = location.time
            info.address = location.address ?: ""
            return info
        }

        fun parse(location: TencentLocation): LocationInfo {
            val info = LocationInfo()
            info.accuracy = location.accuracy
            info.longitude = location.longitude
            info.latitude = location.latitude
            info.speed = location.speed
            info.time = location.time
            info.address = location.address ?: ""
            return info
        }

    }

}
