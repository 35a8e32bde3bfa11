/*
 * Location-related helpers that share cached state in a singleton: the app config, map-provider
 * support flags and the Tencent web-API key. fetchAppConfig first answers from the cached config
 * if there is one. It then waits on the app executor, for up to 5 seconds, for a geo city or IP
 * city before requesting the config. AppConfigCallback caches successful results and forwards data
 * only to a callback that has not been answered yet. fetchTencentSecretKey keeps sending requests
 * until TencentKeyCallback stores a non-empty key. The rest converts AMap and Tencent fixes into
 * MapLocation, checks the system location switch and opens image files under the public Pictures
 * directory.
 */
package top.valvanix.friendtrack.utils

import android.content.ContentValues
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.MimeTypeMap
import com.amap.api.location.AMapLocation
import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.FileUtils
import com.github.lorsavan.util.Logger
import com.github.lorsavan.util.MetaDataUtils
import com.tencent.map.geolocation.TencentLocation
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.entity.MapLocation
import top.valvanix.friendtrack.service.AbstractLocationService
import top.valvanix.friendtrack.ui.main.MainActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * 位置服务助手：获取位置服务、应用配置、地图支持情况，以及位置数据转换等
 */
object LocationHelper {

    /**
     * 获取位置服务实例
     * 通过 AppHolder 查找 MainActivity 并获取其位置服务
     */
    fun getLocationService(): AbstractLocationService? {
        // Returns null when no MainActivity is tracked or the tracked object is not a
        // MainActivity.
        val act = AppHolder.getInstance().getActivity(
            MainActivity::class.java.name,
        )
        return (act as? MainActivity)?.getLocationService()
    }
    /**
     * Written only by AppConfigCallback after a successful response. hasPaidAccess checks only
     * whether it is set.
     */
    private var appConfig: AppConfig? = null
    /**
     * 存储高德是否支持
     */
    private var gaodeSupported: Boolean? = null
    /**
     * 存储腾讯是否支持
     */
    private var tencentSupported: Boolean? = null

    /**
     * 存储腾讯地图WebApi密钥
     */
    private var tencentSecretKey: String? = null

    /**
     * 设置 AppConfig
     */
    private fun setAppConfig(config: AppConfig?) {
        this.appConfig = config
    }

    /**
     * 获取 AppConfig
     * callback 可为 null；若已缓存则先用缓存回调，之后仍会在后台重新请求并更新缓存（此时不再回调）
     */
    fun fetchAppConfig(callback: ((AppConfig?) -> Unit)? = null) {
        // The callback is cleared after a cached answer, so each caller is invoked at most once.
        // The background refresh still runs.
        var cb = callback
        val cfg = appConfig
        if (cfg != null) {
            cb?.invoke(cfg)
            cb = null
        }
        MyApplication.getInstance().getExecutor().execute {
            val startTime = System.currentTimeMillis()
            var timeout = false
            // 最多等待5秒，直到获取到定位城市或IP城市
            while (true) {
                // The deadline is checked before the cities. With 100 ms sleeps, that gives about
                // 50 polls before timing out at 5000 ms.
                if (System.currentTimeMillis() - startTime >= 5000) {
                    timeout = true
                    break
                }
                // A non-empty geo city or a non-empty IP city is enough to stop waiting.
                if (!AppUtils.getCurrentGeoCity()
                        .isNullOrEmpty() || !AppUtils.getCurrentIpCity().isNullOrEmpty()
                ) {
                    break
                }
                // Interruption is swallowed, so the loop keeps polling until a city appears or the
                // deadline passes.
                try {
                    Thread.sleep(100)
                } catch (e: Throwable) {
                }

            }
            // On timeout no request is made and the cache is left as it was. An unanswered caller
            // receives null.
            if (timeout){
                cb?.invoke(null)
                return@execute
            }
            MKMP.getInstance().api().getAppConfig(AppConfigCallback(cb))
        }
    }

    fun getMimeType(filename: String): String {
        // substring(1) drops the first character, expecting a leading dot, so ".png" becomes
        // "png". A missing or unknown extension gives application/octet-stream.
        val extension = FileUtils.getExtension(filename) ?: return "application/octet-stream"
        val ret = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension.substring(1)) // 去掉扩展名前的点
        return ret ?: "application/octet-stream"
    }

    fun fetchTencentSecretKey(context: Context){
        // Only a stored non-empty key stops a new request. Calls made before the first response
        // arrives each send another request.
        if (!tencentSecretKey.isNullOrEmpty()) return

        // With no "TencentMapSDK" meta-data entry, nothing is requested and the key stays unset.
        val secretKey = MetaDataUtils.getMetaValue(context, "TencentMapSDK")
            if (secretKey != null) {
                MKMP.getInstance().api().getTencentMapWebApiSecretKey(secretKey, TencentKeyCallback())
            }
    }


    fun getTencentSecretKey(): String? {
        return tencentSecretKey
    }

    fun maskPhone(phone: String?): String {
        // Input shorter than 11 characters is returned unchanged, and null becomes "". For
        // "13812345678": substring(0,3) gives "138", substring(7) gives "5678", and the result is
        // "138****5678". Longer input keeps everything from index 7 onward.
        if ((phone?.length ?: 0) < 11) return phone ?: ""
            // 手机号脱敏：中间4位替换为****
            return phone?.substring(0, 3) + "****" + phone?.substring(7)
    }

    fun hasPaidAccess(): Boolean {
        val cfg = appConfig
        // Only whether a config is cached matters, not its contents. With one cached, charge or
        // VIP grants access; without one, only VIP does.
        if(cfg != null){
            return AppUtils.isCharge() || AppUtils.isVip()
        }else{
            return AppUtils.isVip()
        }
    }

    /**
     * 判断系统是否开启《位置》功能
     * 
     * @param context Context对象
     * @return true表示位置功能已开启，false表示未开启
     */
    fun isLocationEnabled(context: Context): Boolean {
        // On API 28 and above, a missing LocationManager counts as disabled. Below that, any
        // LOCATION_MODE other than off counts as enabled, and a missing setting counts as
        // disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9.0+ 使用新的API检查位置服务是否启用
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            return locationManager?.isLocationEnabled ?: false
        } else {
            // Android 9.0以下版本使用旧的API检查
            try {
                val locationMode = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
                return locationMode != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                return false
            }
        }
    }

    fun isGaodeSupported(): Boolean {
        // The flag is cached after the first lookup. If app info or supportMaps is null, the cache
        // stays null and the next call looks again. "gaode,tencent" splits into two entries and
        // matches exactly, so " gaode" with a space would not match.
        if (gaodeSupported == null) {
            gaodeSupported = AppUtils.getAppInfo()?.supportMaps?.split(",")?.contains("gaode")
        }
        return gaodeSupported == true
    }

    fun isTencentSupported(): Boolean {
        // Same caching and exact-match rule as isGaodeSupported, checking for "tencent".
        if (tencentSupported == null) {
            tencentSupported = AppUtils.getAppInfo()?.supportMaps?.split(",")?.contains("tencent")
        }
        return tencentSupported == true
    }

    /**
     * 在公共图片目录下的应用子目录中创建图片文件，并返回其输出流
     */
    @Throws(FileNotFoundException::class)
    fun openImageOutputStream(context: Context, parent: String, fileName: String): OutputStream? {
        // On Android Q and above, a MediaStore row is inserted under Pictures/<appName>[/parent].
        // The result is null if the insert or the stream open yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val relative = if (parent.isEmpty()) {
                    Environment.DIRECTORY_PICTURES + "/" + AppUtils.getAppName()
                }else{
                    Environment.DIRECTORY_PICTURES + "/" + AppUtils.getAppName() + "/" + parent
                }

            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.RELATIVE_PATH, relative)
                put(MediaStore.Images.Media.MIME_TYPE, getMimeType(fileName))
            }
            val uri = resolver.insert(external, values)
            uri?.let { resolver.openOutputStream(it) }
        } else {
            // Before Q, the file is written directly under the public Pictures directory, and
            // missing parent directories are created first. FileOutputStream throws
            // FileNotFoundException if the file cannot be opened.
            val relative = if (parent.isEmpty()){
                AppUtils.getAppName() + "/" + fileName
            }else{
                AppUtils.getAppName() + "/" + parent + "/" + fileName
            }
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                relative
            )
            if (file.parentFile?.exists() != true) {
                file.parentFile?.mkdirs()
            }
            FileOutputStream(file)
        }
    }


    /**
     * The server message is logged on every response. The key is stored only on success with
     * non-empty data, so a failure keeps any earlier value.
     */
    class TencentKeyCallback : RespDataCallback<String> {
        override fun onResponse(
            success: Boolean,
            code: Int,
            msg: String,
            data: String?
        ) {
            Logger.d(
                "MyApplication",
                "腾讯地图WebApi秘钥获取：$msg"
            )
            if (success && !data.isNullOrEmpty()) {
                setTencentSecretKey(data)
                Logger.d(
                    "MyApplication",
                    "腾讯地图WebApi秘钥已获取"
                )
            }
        }
    }

    /**
     * Passing null clears the key, which lets fetchTencentSecretKey request it again.
     */
    fun setTencentSecretKey(tencentSecretKey: String?) {
        this.tencentSecretKey = tencentSecretKey
    }

    /**
     * The cache is updated only on success with non-null data. The callback receives data even
     * when success is false.
     */
    class AppConfigCallback(private val callback: ((AppConfig?) -> Unit)?) : RespDataCallback<AppConfig> {
        override fun onResponse(
            success: Boolean,
            code: Int,
            msg: String,
            data: AppConfig?
        ) {
            if(success && data != null){
                setAppConfig(data)
            }
            callback?.invoke(data)
        }
    }


    /**
     * Missing address strings become "". Coordinates, accuracy, speed, time and bearing are copied
     * as is.
     */
    fun fromAMapLocation(location: AMapLocation): MapLocation {
        val mapLocation = MapLocation()
        // 地址相关信息
        mapLocation.province = location.province ?: ""
        mapLocation.city = location.city ?: ""
        mapLocation.street = location.street ?: ""
        mapLocation.streetNum = location.streetNum ?: ""
        mapLocation.district = location.district ?: ""
        mapLocation.aoiName = location.aoiName ?: ""

        // 经纬度
        mapLocation.latitude = location.latitude
        mapLocation.longitude = location.longitude
        mapLocation.address = location.address ?: ""
        mapLocation.accuracy = location.accuracy
        // 速度和时间
        mapLocation.speed = location.speed
        mapLocation.time = location.time
        mapLocation.bearing = location.bearing
        return mapLocation
    }

    /**
     * Tencent's streetNo fills streetNum. aoiName is not set here, so it keeps whatever default
     * MapLocation gives it.
     */
    fun fromTencentLocation(location: TencentLocation): MapLocation {
        val mapLocation = MapLocation()
        // 地址相关信息
        mapLocation.province = location.province ?: ""
        mapLocation.city = location.city ?: ""
        mapLocation.street = location.street ?: ""
        mapLocation.streetNum = location.streetNo ?: ""
        mapLocation.district = location.district ?: ""

        // 经纬度
        mapLocation.latitude = location.latitude
        mapLocation.longitude = location.longitude
        mapLocation.address = location.address ?: ""
        mapLocation.accuracy = location.accuracy
        mapLocation.speed = location.speed
        mapLocation.time = location.time
        mapLocation.bearing = location.bearing

        return mapLocation
    }

    
    
}
