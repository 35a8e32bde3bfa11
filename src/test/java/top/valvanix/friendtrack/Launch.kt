/*
 * Helpers that build the app's activities and its location service under Robolectric while keeping
 * the paused main looper's clock moving with real time. start and launcher go through
 * Robolectric's activity lifecycle. mainScreen registers the service's binder for the bind intent,
 * then shows MainActivity and runs the looper 1.5 s. mainScreenWithFix grants location, feeds a
 * simulated fix and waits until the service has it. All waiting, here and in other tests, goes
 * through run.
 */
package top.valvanix.friendtrack

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.github.lorsavan.base.AppHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.service.AMapLocationService
import top.valvanix.friendtrack.ui.main.MainActivity
import java.time.Duration

/** Starts the app as Android does and runs its main looper in step with real time. */
object Launch {
    /**
     * The application Robolectric created from the manifest; the cast fails if it is not
     * MyApplication.
     */
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Builds the activity that [intent] names, through create, start and resume. */
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** The manifest's launcher activity, started. */
    fun launcher(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The main screen, its location service bound as Android would (both maps supported: Tencent map, AMap location). */
    fun mainScreen(): MainActivity {
        AppHolder.getInstance() // on a device the splash's navigation has it follow the activities by then
        // The binder from this service instance is what bindService hands MainActivity, so the
        // activity and the test work with the same service object.
        val service = Robolectric.buildService(AMapLocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, AMapLocationService::class.java),
            ComponentName(app, AMapLocationService::class.java), service.onBind(null))
        // The 1.5 s run lets the bind and the screen's first posted work complete before it is
        // returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { run(1_500) }
    }

    /** The main screen with location allowed and on, once its location service has the device's fix (30.5, 114.3). */
    fun mainScreenWithFix(): MainActivity {
        // Granted and switched on before the screen is built, so it sees location allowed from its
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        val main = mainScreen()
        // Simulated only after the screen exists and has bound its service.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        // check throws IllegalStateException with "no fix" if the service holds no location after
        // 10 s.
        check(run(10_000) { main.getLocationService()?.getLastMapLocation() != null }) { "no fix" }
        return main
    }

    /**
     * Runs the main looper until [done] or [ms] of the app's clock have passed; each turn advances
     * the looper by the real time that has passed, so the app's clock keeps pace with real time.
     */
    fun run(ms: Long, done: () -> Boolean = { false }): Boolean {
        // The deadline is on the app's clock, which idleFor advances, not on the wall clock.
        val until = SystemClock.uptimeMillis() + ms
        var last = System.nanoTime()
        while (true) {
            val now = System.nanoTime()
            // Advances the looper by the real nanoseconds since the previous turn. The first turn
            // moves almost nothing; later turns move about 10 ms plus the turn's own work, so
            // run(500) takes roughly half a second of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
            last = now
            // done is checked after idling, so work that fell due in this slice counts. With the
            // default it never holds, and run returns false at the deadline.
            if (done()) return true
            if (SystemClock.uptimeMillis() >= until) return false
            Thread.sleep(10)
        }
    }
}
