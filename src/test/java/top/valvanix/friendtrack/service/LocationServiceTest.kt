/*
 * Runs the map location service against the stub server end to end. After a password login,
 * simulated fixes must be posted on EventBus, stored, and uploaded once per upload interval. A
 * point must be kept while the server is down and sent with the next upload, and fixes must be
 * ignored once the service stops. The test subscribes itself to EventBus and collects every
 * MapLocation in events. Fixes are spaced by idling 6 s, and the MMKV upload timestamp is zeroed
 * whenever an upload should happen.
 */
package top.valvanix.friendtrack.service

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.entity.LatestLocation
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.data.DataSourceManager
import top.valvanix.friendtrack.entity.MapLocation
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by onFix; the assertions read only its last entry.
     */
    private val events = ArrayList<MapLocation>()

    @Subscribe
    fun onFix(location: MapLocation) {
        events += location
    }

    /** A fix of the device, past the updates' 5 s interval. */
    private fun fix(lat: Double, time: Long) {
        // Six seconds of looper time clears the 5 s update interval, so the next simulated
        // location is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            // time is the fix's own marker, later compared with the time the server reports.
            latitude = lat; longitude = 113.9; this.time = time; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            extras = Bundle().apply { putString("address", "广东省深圳市南山区科技园"); putString("province", "广东省"); putString("city", "深圳市") }
        })
        // A short run delivers the fix and the work it posts.
        Launch.run(100)
    }

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { block() }.get()

    /**
     * Up to 10 pending points for the user, read off the main thread.
     */
    private fun pending(userId: String) = offMain { DataSourceManager.getNotUploadedPointDataSource().getPointsByUserId(userId, 10) }

    /**
     * Asks the server for the user's latest location and runs the looper up to 30 s for the reply.
     * Returns null on a timeout or when the reply has no data.
     */
    private fun latestOnServer(userId: String): LatestLocation? {
        var latest: LatestLocation? = null
        var done = false
        MKMP.getInstance().api().getLatestLocation(userId, object : RespDataCallback<LatestLocation> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: LatestLocation?) { latest = data; done = true }
        })
        Launch.run(30_000) { done }
        return latest
    }

    @Test
    fun fixIsPostedKeptUploadedAndAFailedUploadIsSentLater() {
        StubServer.start(18080)
        StubServer.reset()
        StubServer.addUser("13800000021", "secret", "Ann")
        // No callback is passed; the login's result is observed through AppUtils.getUserId
        // instead.
        MKMP.getInstance().api().loginByPassword("13800000021", "secret", false, null)
        assertTrue(Launch.run(30_000) { AppUtils.getUserId() != null })
        val userId = AppUtils.getUserId()!!
        // Cleared so the address asserted below can only come from the first fix.
        AppUtils.currentAddress = null
        MKMP.getInstance().locationOption.setOnceLocation(false)
        // A last upload time of zero makes the next fix due for upload.
        MKMP.getInstance().getMMKV().encode("last_location_upload_time", 0L)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        EventBus.getDefault().register(this)
        val service = Robolectric.buildService(TencentMapService::class.java).create().get()
        service.initialize()
        service.start()
        service.setRunInForeground(true)
        assertFalse(shadowOf(service).isForegroundStopped)

        // First fix: posted, address and city kept, point stored and uploaded.
        fix(22.54, 1_000_000L)
        assertEquals(22.54, events.last().latitude, 0.0)
        assertEquals("广东省深圳市南山区科技园", AppUtils.getCurrentAddress())
        // The geo city is the province and the city from the extras, joined.
        assertEquals("广东省深圳市", AppUtils.getCurrentGeoCity())
        // latestOnServer runs the looper itself; the outer run retries until the upload has
        // landed.
        assertTrue(Launch.run(30_000) { latestOnServer(userId)?.time == 1_000_000L })
        assertTrue(Launch.run(30_000) { offMain { DataSourceManager.getLatlngPointDataSource().getLatestPointByUserId(userId) }?.lat == 22.54 })

        // Within the upload interval a new fix is posted but not uploaded.
        fix(22.55, 2_000_000L)
        assertEquals(22.55, events.last().latitude, 0.0)
        // Still the first fix's time: the second fix came before the upload interval ran out.
        assertEquals(1_000_000L, latestOnServer(userId)!!.time)

        // Server down: the point is kept; once it is back, the next upload sends the kept one too.
        MKMP.getInstance().getMMKV().encode("last_location_upload_time", 0L)
        // Stopped after the timestamp was zeroed, so the due upload fails and the point is kept in
        // the pending table.
        StubServer.stop()
        fix(22.56, 3_000_000L)
        assertTrue(Launch.run(30_000) { pending(userId).size == 1 })
        StubServer.start(18080)
        // Zeroed again, so the next fix is due whatever the failed attempt recorded.
        MKMP.getInstance().getMMKV().encode("last_location_upload_time", 0L)
        fix(22.57, 4_000_000L)
        // The pending table empties once the kept point is sent along with the new one.
        assertTrue(Launch.run(30_000) { pending(userId).isEmpty() })
        assertEquals(4_000_000L, latestOnServer(userId)!!.time)

        service.setRunInForeground(false)
        assertTrue(shadowOf(service).isForegroundStopped)
        service.stop()
        // A fix after stop must not reach subscribers, so the last event stays at 22.57.
        fix(22.58, 5_000_000L)
        assertFalse(service.isRunning())
        assertEquals(22.57, events.last().latitude, 0.0)
        EventBus.getDefault().unregister(this)
    }
}
