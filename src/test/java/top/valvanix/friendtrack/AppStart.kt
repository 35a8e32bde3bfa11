/*
 * Drives the app's start-up as one Robolectric run rather than as an assertion test. It starts the
 * stub server once for the class, then repeatedly builds whatever activity was last asked for.
 * Each turn runs the main looper for half a second and writes PNGs of changed screens and of newly
 * shown dialogs. The loop keeps the current ActivityController, pausing and stopping the previous
 * one when a new intent arrives, and presses a dialog's positive button when it has one. It ends
 * after 20 s of real time in which nothing new was started, saved or shown.
 */
package top.valvanix.friendtrack

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import friendtrack.stubserver.StubServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The program's start (not a test): the stub server on loopback, then the app as Android starts it:
 * the Application the manifest names (Robolectric creates it), then the manifest's launcher
 * activity, with the main looper running the launch. Each screen shown is saved as a PNG under
 * target/start/ and named on a line. At first launch the policy is agreed to, as a user would.
 *
 *     mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppStart {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start(18080)
        }
    }

    /**
     * Created on construction, so writes never fail on a missing folder.
     */
    private val dir = File("target/start").apply { mkdirs() }
    /**
     * Holds what has already been reported: dialogs, and ("finished", activity) pairs. Each is
     * shot or logged once, since HashSet.add returns false on a repeat.
     */
    private val shot = HashSet<Any>()
    /**
     * For each activity, when its screen was last written and that bitmap; save uses them to
     * detect changes.
     */
    private val saved = HashMap<Activity, Pair<Long, Bitmap>>()
    /**
     * Prefixes the file names, so the files sort in the order the screens were taken.
     */
    private var count = 0

    @Test
    fun start() {
        val app = Launch.app
        // Setting the start.log system property sends Robolectric's log output to stdout.
        if (System.getProperty("start.log") != null) ShadowLog.stream = System.out
        // The first intent is the launcher's; later ones come from nextStartedActivity.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: ActivityController<out Activity>? = null
        var last = System.currentTimeMillis()
        // Runs until nothing new has been shown for 20 s.
        while (System.currentTimeMillis() - last < 20_000) {
            if (intent != null) {
                // An explicit intent names its class; an implicit one is resolved through the
                // package manager. When neither gives a name, the intent is printed and dropped,
                // and continue starts the next turn with no intent.
                val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                if (name == null) { println("asked to start $intent"); intent = null; continue }
                // The leaving screen is saved once more under a -left suffix, whether or not it
                // changed.
                current?.get()?.let { save(it, "left") }
                current?.pause()
                // setClassName makes the intent explicit for the new activity. setup runs create,
                // start and resume before the old activity is stopped, in the order a device uses.
                val next = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent.setClassName(app, name)).setup()
                // A finishing activity is stopped and destroyed; any other is only stopped, since
                // the user could return to it.
                current?.let { if (it.get().isFinishing) it.stop().destroy() else it.stop() }
                current = next
                println("started $name")
                last = System.currentTimeMillis()
            }
            // Half a second of app time per turn, kept in step with real time.
            Launch.run(500)
            val activity = current!!.get()
            // Only a screen that was actually written resets the 20 s idle timer.
            if (save(activity)) last = System.currentTimeMillis()
            val dialog = ShadowDialog.getLatestDialog()
            // shot.add keeps the same dialog from being shot and clicked on every turn.
            if (dialog != null && dialog.isShowing && shot.add(dialog)) {
                png(dialog.window!!.decorView, "${activity.javaClass.simpleName}-dialog")
                last = System.currentTimeMillis()
                // First launch: agree to the policy, as the user would.
                dialog.findViewById<View>(R.id.tvPositive)?.let { println("agreeing to the policy"); it.performClick() }
            }
            // Null when the activity started nothing this turn.
            intent = shadowOf(app).nextStartedActivity
            if (activity.isFinishing && intent == null && shot.add("finished" to activity)) println("${activity.javaClass.name} finished")
        }
    }

    /** Saves the activity's screen when it differs from the one last saved, at most every 2 s. */
    private fun save(activity: Activity): Boolean {
        // Null when the decor view has not been laid out yet.
        val bitmap = draw(activity.window.decorView) ?: return false
        val (time, before) = saved[activity] ?: (0L to null)
        // The first sight of an activity always saves. After that, a save needs both a different
        // image and at least 2 s since the last save.
        if (before != null && (bitmap.sameAs(before) || System.currentTimeMillis() - time < 2_000)) return false
        saved[activity] = System.currentTimeMillis() to bitmap
        write(bitmap, activity.javaClass.simpleName)
        return true
    }

    private fun save(activity: Activity, moment: String) = draw(activity.window.decorView)?.let { write(it, "${activity.javaClass.simpleName}-$moment") }

    private fun png(view: View, name: String) = draw(view)?.let { write(it, name) }

    /**
     * A width or height of 0 means the view is not laid out, and createBitmap rejects a zero size.
     */
    private fun draw(view: View): Bitmap? {
        if (view.width == 0 || view.height == 0) return null
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun write(bitmap: Bitmap, name: String) {
        // ++count runs before use, so numbering starts at 1.
        val file = File(dir, "${++count}-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $name -> ${file.path}")
    }
}
