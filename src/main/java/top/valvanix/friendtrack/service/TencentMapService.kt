package top.valvanix.friendtrack.service

import android.os.Looper
import com.github.lorsavan.util.Logger
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import java.text.SimpleDateFormat
import java.util.Locale
import galbedex.lib.MKMP
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import top.valvanix.friendtrack.entity.LocationInfo
import top.valvanix.friendtrack.entity.MapLocation
import top.valvanix.friendtrack.utils.LocationHelper

class TencentMapService: AbstractLocationService(), TencentLocationListener {

    private val locationManager: TencentLocationManager by lazy {
        TencentLocationManager.getInstance(this.applicationContext)
    }

    private var lastLocation: TencentLocation? = null

    override fun stopLocating() {
        stopUpdates()
    }

    /**
     * Null until the first fix whose coordinates differ from the previous one.
     */
    override fun getLastMapLocation(): MapLocation? {
        return lastLocation?.let {
            LocationHelper.fromTencentLocation(it)
        }
    }

    /**
     * Only successful fixes reach here. Movement drives the EventBus post, and the upload decision
     * is made separately for every success.
     */
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (buildLocationReport(location, error, reason)) {
            // The current address and geo city are filled only while the address is still empty,
            // so later fixes leave them unchanged.
            if (AppUtils.currentAddress.isNullOrEmpty()) {
                // buildLocationReport returns true only for a non-null location, so the !! here
                // cannot throw.
                location!!.apply {
                    // The province is dropped when it equals the city. "广东省" + "深圳市" gives
                    // "广东省深圳市", while "北京市"/"北京市" gives "北京市".
                    AppUtils.currentGeoCity =
                        (if (province != city) province else "") +
                                (city)
                }
                AppUtils.currentAddress = location.address
                Logger.d("LocationService", "腾讯地图定位成功：" + location.address)
            }
            val info = LocationInfo.parse(location!!)
            var isMove = false
            // Exact coordinate equality. With no previous fix, both comparisons are false, so the
            // first fix always counts as movement.
            lastLocation.let {

                if ((location.latitude == it?.latitude)
                    && (location.longitude == it?.longitude)
                ) {
                } else {
                    isMove = true
                }
            }
            if (isMove) {
                lastLocation = location
                val loc = LocationHelper.fromTencentLocation(location)
                EventBus.getDefault().post(loc)
                notifyLocationChanged(loc)
            }
            // Runs even when the position is unchanged, so repeated identical fixes still get the
            // upload check.
            if (needUpload(info)) {
                uploadLocation(info)
            }
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        Logger.d("LocationService", "onStatusUpdate：name = $name, status = $status, desc = $desc")
    }

    override fun startLocating() {
        // Clears any earlier registration, so calling start again does not add a second listener.
        stopUpdates()
        MKMP.getInstance().locationOption.also {
            if (it.onceLocation) {
                // A single fresh fix, delivered on the main thread.
                locationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper())
            } else {
                locationManager.requestLocationUpdates(
                    TencentLocationRequest.create().apply {
                        // Milliseconds between updates.
                        interval = 5000
                        requestLevel = 3
                        isAllowGPS = it.gpsEnabled
                        locMode = 10
                    }, this
                )
            }
            Logger.d("LocationService", "腾讯定位启动")
        }
    }

    override fun stopUpdates() {
        locationManager.removeUpdates(this)
    }

    /**
     * Returns true only when the location is non-null and the error code is 0.
     */
    private fun buildLocationReport(location: TencentLocation?, error: Int, detail: String?): Boolean {
        var success: Boolean = false
        location?.let {
            val stringBuffer = StringBuffer()
            if (error == 0) {
                success = true
                stringBuffer.apply {
                    append("定位成功").append("\n")
                    append("定位类型：" + location.coordinateType).append("\n")
                    append("经度：" + location.longitude).append("\n")
                    append("纬度：" + location.latitude).append("\n")
                    append("精度：" + location.accuracy).append("\n")
                    append("提供者：" + location.provider).append("\n")
                    append("速度：" + location.speed + "米/秒").append("\n")
                    append("角度：" + location.bearing).append("\n")
                    append("国家：" + location.nation).append("\n")
                    append("省：" + location.province).append("\n")
                    append("市：" + location.city).append("\n")
                    append("城市编码：" + location.cityCode).append("\n")
                    append("区：" + location.district).append("\n")
                    append("地址：" + location.address).append("\n")
                    append(
                            "定位时间：" + SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(location.time)
                    ).append("\n")
                }
            } else {
                stringBuffer.apply {
                    append("定位失败").append("\n")
                    append("错误码：" + error).append("\n")
                    append("错误描述：" + detail).append("\n")
                }
            }
        }
        return success
    }

}
