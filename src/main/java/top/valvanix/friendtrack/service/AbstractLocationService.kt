/*
 * Subclasses supply the locating calls; callers reach the instance through LocalBinder and call
 * initialize before anything else. start turns the service into a started service with a running
 * flag, and setRunInForeground keeps a foreground notification that notifyLocationChanged
 * refreshes with each new address. On the upload path, needUpload throttles by the time stored in
 * MMKV, and uploadLocation sends the real-time position. A success flushes one batch of kept
 * points; a failure keeps the point. All database work runs in order on the single executor
 * thread.
 */
package top.valvanix.friendtrack.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import galbedex.lib.MKMP
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.utils.AppUtils
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.data.DataSourceManager
import top.valvanix.friendtrack.data.entity.LatlngPoint
import top.valvanix.friendtrack.data.entity.NotUploadedPoint
import top.valvanix.friendtrack.entity.LocationInfo
import top.valvanix.friendtrack.entity.MapLocation

/**
 * 定位服务基类：绑定（LocalBinder）、启动/停止、前台通知，以及位置的保存与上传。
 * 每次上传的位置都存入 LatlngPoint；上传失败的存入 NotUploadedPoint，下次上传成功后补传并删除。
 */
abstract class AbstractLocationService : Service() {

    /**
     * The binder hands out the outer service instance itself, so it only works for clients in the
     * same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AbstractLocationService = this@AbstractLocationService
    }

    private val binder = LocalBinder()

    /** 数据库操作不能在主线程执行 */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Set by start and cleared by stop. It keeps a second start from starting the service and the
     * locating again.
     */
    private var running = false

    /**
     * Mirrors whether startForeground is in effect. notifyLocationChanged reads it to decide
     * whether the notification may be refreshed.
     */
    private var foreground = false

    abstract fun startLocating()

    abstract fun stopLocating()

    abstract fun stopUpdates()

    abstract fun getLastMapLocation(): MapLocation?

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Locating stops before the executor is shut down. Shutdown lets database tasks already queued
     * finish.
     */
    override fun onDestroy() {
        stopLocating()
        executor.shutdown()
        super.onDestroy()
    }

    fun initialize() {
        // Must run before any upload, since the executor tasks use DataSourceManager. The channel
        // must exist on API 26 and above before startForeground posts on CHANNEL_ID.
        DataSourceManager.initialize(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "定位服务", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    fun startLocation() {
        // Unlike start, this neither sets running nor starts the service, so locating lasts only
        // as long as the service lives through its bindings.
        startLocating()
    }

    /**
     * 以启动方式运行服务，解绑后仍继续定位
     */
    fun start() {
        if (running) return
        running = true
        // javaClass is the runtime subclass, so the concrete service is the one started.
        startService(Intent(this, javaClass))
        startLocating()
    }

    fun stop() {
        // Order is: stop locating, drop the notification, then stop the service.
        running = false
        stopLocating()
        setRunInForeground(false)
        stopSelf()
    }

    fun isRunning(): Boolean = running

    /**
     * 前台服务（通知栏常驻）的开关。Service 自身已有 final 的 setForeground(boolean)，故用此名
     */
    fun setRunInForeground(foreground: Boolean) {
        // Returning on an unchanged value means startForeground and stopForeground are never
        // called twice in a row.
        if (this.foreground == foreground) return
        this.foreground = foreground
        if (foreground) {
            // The first notification shows the last known address, or "正在定位" when there is no fix
            // yet.
            startForeground(NOTIFICATION_ID, buildNotification(getLastMapLocation()?.address))
        } else {
            // true also removes the notification.
            stopForeground(true)
        }
    }

    /**
     * 位置变化：前台时通知栏显示新地址
     */
    fun notifyLocationChanged(location: MapLocation) {
        // The same NOTIFICATION_ID replaces the foreground notification rather than adding a
        // second one.
        if (foreground) {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification(location.address))
        }
    }

    /**
     * 重新发布位置（post 为 true 时经 EventBus 通知页面刷新）
     */
    fun updateLocation(location: MapLocation, post: Boolean) {
        notifyLocationChanged(location)
        if (post) {
            EventBus.getDefault().post(location)
        }
    }

    /**
     * 已登录且距上次上传满 UPLOAD_INTERVAL 时上传
     */
    fun needUpload(location: LocationInfo): Boolean {
        // Signed-out users never upload. Example: with the last upload at 100000 ms, a fix at
        // 159999 gives 59999, which is under 60000, so false. A fix at 160000 gives true.
        if (AppUtils.getUserId() == null) return false
        val last = MKMP.getInstance().getMMKV().decodeLong(AppConstants.LAST_LOCATION_UPLOAD_TIME)
        return System.currentTimeMillis() - last >= UPLOAD_INTERVAL
    }

    fun uploadLocation(location: LocationInfo) {
        val userId = AppUtils.getUserId() ?: return
        // The time is stored before the request is sent, so a failed upload still waits a full
        // interval before the next attempt. The failed point is kept in NotUploadedPoint instead.
        MKMP.getInstance().getMMKV()
            .encode(AppConstants.LAST_LOCATION_UPLOAD_TIME, System.currentTimeMillis())
        executor.execute {
            DataSourceManager.getLatlngPointDataSource().insertAll(listOf(LatlngPoint().also {
                // The fix time in milliseconds doubles as the row id.
                it.id = location.time
                it.lat = location.latitude
                it.lng = location.longitude
                it.accuracy = location.accuracy
                it.speed = location.speed
                it.userId = userId
                it.time = location.time
            }))
        }
        val realtime = RealtimeLocation(location.latitude, location.longitude, location.address, location.time)
        MKMP.getInstance().api().uploadCurrentLocation(realtime, object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, message: String) {
                // The response is moved onto the executor because both branches touch the
                // database.
                executor.execute {
                    if (success) {
                        // The backlog is flushed only after a successful real-time upload, one
                        // batch per success.
                        uploadKeptPoints(userId)
                    } else {
                        DataSourceManager.getNotUploadedPointDataSource().insert(NotUploadedPoint().also {
                            it.lat = location.latitude
                            it.lng = location.longitude
                            it.accuracy = location.accuracy
                            it.speed = location.speed
                            it.userId = userId
                            it.time = location.time
                        })
                    }
                }
            }
        })
    }

    /**
     * 补传之前上传失败的点位，成功后删除
     */
    private fun uploadKeptPoints(userId: String) {
        val source = DataSourceManager.getNotUploadedPointDataSource()
        // At most BATCH_SIZE points go per call. Example: 250 kept points go out over three
        // successes as 100, 100 and 50.
        val points = source.getPointsByUserId(userId, BATCH_SIZE)
        if (points.isEmpty()) return
        // Batch points carry no address.
        val list = points.map { LocationPoint(it.lat, it.lng, null, it.time) }
        MKMP.getInstance().api().uploadLocationBatch(list, object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, message: String) {
                if (success) {
                    // Only the points just sent are deleted, and only on success. After a failure
                    // they stay for the next flush.
                    executor.execute { source.deleteAll(points) }
                }
            }
        })
    }

    private fun buildNotification(address: String?): Notification {
        // The notification is ongoing, so the user cannot swipe it away. Its title is the app's
        // label.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setContentText(if (address.isNullOrEmpty()) "正在定位" else address)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "location"
        /**
         * Shared by startForeground and notify so that updates replace one notification.
         */
        private const val NOTIFICATION_ID = 1001
        /** 两次上传的最小间隔（毫秒） */
        private const val UPLOAD_INTERVAL = 60_000L
        /** 每次补传的最多点数 */
        private const val BATCH_SIZE = 100
    }
}
