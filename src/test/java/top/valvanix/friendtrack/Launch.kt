package top.valvanix.friendtrack

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app as Android does and runs its main looper in step with real time. */
object Launch {
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Builds the activity that [intent] names, through create, start and resume. */
    fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** The manifest's launcher activity, started. */
    fun launcher(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Runs the main looper for up to [ms] of real time, its clock keeping pace, until [done]. */
    fun run(ms: Long, done: () -> Boolean = { false }): Boolean {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
