/*
 * Drives the AMap location client through LocationService. startLocating copies MKMP's location
 * settings (single or continuous fixes, GPS high accuracy or battery saving) into the client
 * option, registers this object as listener and starts the client. Each fix then comes back
 * through onLocationChanged. A fix whose coordinates differ from the last one is stored, posted on
 * EventBus and shown in the notification. Any fix is uploaded when the base class's needUpload
 * allows it.
 */
package top.valvanix.friendtrack.service

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.github.lorsavan.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import top.valvanix.friendtrack.entity.LocationInfo
import top.valvanix.friendtrack.entity.MapLocation
import top.valvanix.friendtrack.utils.LocationHelper

/**
 * 高德定位服务，经 LocationService 使用高德定位客户端
 */
class AMapLocationService : AbstractLocationService(), AMapLocationListener {

    /**
     * Built on first use, by which time the service has its context.
     */
    private val locationService: LocationService by lazy {
        LocationService(this.applicationContext)
    }

    private var lastLocation: AMapLocation? = null

    override fun startLocating() {
        // Stopping first means a restart unregisters this listener and halts the client before the
        // new options are applied and the listener is registered again.
        stopUpdates()
        MKMP.getInstance().locationOption.also {
            val option = locationService.defaultLocationClientOption
            option.setOnceLocation(it.onceLocation)
            option.setLocationMode(
                if (it.gpsEnabled) AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                else AMapLocationClientOption.AMapLocationMode.Battery_Saving
            )
            locationService.setLocationOption(option)
        }
        locationService.registerListener(this)
        locationService.start()
    }

    override fun stopLocating() {
        stopUpdates()
    }

    override fun stopUpdates() {
        locationService.unregisterListener(this)
        locationService.stop()
    }

    override fun getLastMapLocation(): MapLocation? {
        return lastLocation?.let { LocationHelper.fromAMapLocation(it) }
    }

    /**
     * 与 TencentMapService 相同：首次定位时记下地址和城市，位置变化时发布，满足条件时上传
     */
    override fun onLocationChanged(location: AMapLocation) {
        if (AppUtils.currentAddress.isNullOrEmpty()) {
            // For province A and city B the result is "AB". When province and city are equal, as
            // for A and A, it is only "A". A null part counts as empty.
            AppUtils.currentGeoCity =
                (if (location.province != location.city) location.province ?: "" else "") +
                        (location.city ?: "")
            AppUtils.currentAddress = location.address
            Logger.d("LocationService", "高德定位成功：" + location.address)
        }
        val info = LocationInfo.parse(location)
        val last = lastLocation
        // Only an exact change of latitude or longitude counts as a move. A repeat of the same
        // coordinates is not posted or shown again.
        if (last == null || last.latitude != location.latitude || last.longitude != location.longitude) {
            lastLocation = location
            val loc = LocationHelper.fromAMapLocation(location)
            EventBus.getDefault().post(loc)
            notifyLocationChanged(loc)
        }
        // The upload check runs for every fix, moved or not, so a stationary device still uploads
        // once per interval.
        if (needUpload(info)) {
            uploadLocation(info)
        }
    }
}
