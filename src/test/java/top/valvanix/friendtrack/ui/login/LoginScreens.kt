/*
 * Shared setup for the login tests. It starts and resets the stub server and runs the main looper
 * until a condition holds or 30 s pass. It turns callback calls into returned values, builds
 * screens only after the app info has arrived, and pops the intents the app started.
 */
package top.valvanix.friendtrack.ui.login

import android.app.Activity
import android.content.Intent
import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.Launch

/** The app as the login tests start it: the stub server, the app info fetched, screens built. */
object LoginScreens {
    fun startServer() {
        // The server listens on a fixed port, 18080. reset clears users and state left by earlier
        // tests.
        StubServer.start(18080)
        StubServer.reset()
    }

    /** Runs the main looper, its clock in step with real time, until [done] holds (30 s at most). */
    fun idleUntil(done: () -> Boolean) = check(Launch.run(30_000, done)) { "timed out" }

    /** Starts [call] and waits for the value it hands back. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // A list stands in for a holder, so an answer of null still counts as received; a nullable
        // variable could not tell "null answer" from "no answer yet".
        val result = mutableListOf<T>()
        call { result += it }
        idleUntil { result.isNotEmpty() }
        return result[0]
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        // Screens are built only after the app info is present.
        idleUntil { AppUtils.getAppInfo() != null }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The next activity the app asked to start, waiting for it. */
    fun nextStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the next one
        // started and waits while none is queued.
        idleUntil { next = app.nextStartedActivity; next != null }
        return next!!
    }
}
