/*
 * Helpers for the friend screens' tests that talk to the stub server through the library's API.
 * Every call waits through idleUntil, which runs the looper in real time for at most 10 s and
 * fails the test on a timeout. Each login replaces the session, so the app acts as whichever
 * account logged in last. locate logs in the observed user, then the observer, and sends the
 * request. It then answers the request as the observed user and logs the observer back in.
 */
package top.valvanix.friendtrack.ui.friend

import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import friendtrack.stubserver.StubServer
import galbedex.lib.MKMP
import galbedex.lib.entity.Friend
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.Msg
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch

/** Accounts on the stub server for the friend screens' tests; the app acts as the one last logged in. */
object Accounts {
    val api get() = MKMP.getInstance().api()

    fun reset() {
        StubServer.reset()
        // Reset comes first; start then brings the server up even if a test had stopped it.
        StubServer.start(18080)
    }

    /** Runs the main looper and its clock in step with real time until [done] holds (10 s at most). */
    fun idleUntil(done: () -> Boolean) = assertTrue("timed out", Launch.run(10_000, done))

    /** Does [action], then waits for the toast it gives and returns its text. */
    fun toastOf(action: () -> Unit): String {
        // Cleared first, so the wait below sees only the toast this action gives.
        ShadowToast.reset()
        action()
        idleUntil { ShadowToast.shownToastCount() > 0 }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Waits until [rv] has laid out [n] rows. */
    fun rows(rv: RecyclerView, n: Int) = idleUntil {
        // An exact 1080x1920 measure and layout on every turn makes the list create its rows
        // without a window.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.childCount == n
    }

    /**
     * Turns a callback call into a return value; the result is null if the reply carries no data.
     */
    private fun <T> data(call: (RespDataCallback<T>) -> Unit): T? {
        var done = false
        var result: T? = null
        call(object : RespDataCallback<T> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: T?) {
                result = data; done = true
            }
        })
        idleUntil { done }
        return result
    }

    fun ok(call: (RespCallback) -> Unit) {
        var code = 0
        call(object : RespCallback {
            override fun onResponse(success: Boolean, code0: Int, message: String) { code = code0 }
        })
        // Waits for any non-zero code, then requires 200.
        idleUntil { code != 0 }
        assertTrue("code $code", code == 200)
    }

    /** The user [phone] (added if new) logged in; returns his id. */
    fun login(phone: String): Int {
        // The display name is N plus the phone's last two digits. An existing user makes addUser
        // fail, which runCatching ignores.
        runCatching { StubServer.addUser(phone, "secret", "N" + phone.takeLast(2)) }
        // The !! chain throws if the login gave no data, no user info or no id.
        return data<LoginRespData> { api.loginByPassword(phone, "secret", false, it) }!!.userInfo!!.id!!
    }

    /**
     * Logs in as phone first, since unread messages belong to the logged-in user; page 1, size
     * 100.
     */
    fun unread(phone: String): List<Msg> = login(phone).let { data<List<Msg>> { api.getUnreadMessages(1, 100, it) }!! }

    /** The usernames [phone] locates. */
    fun friends(phone: String) = login(phone).let { data<List<Friend>> { api.getFriendList(it) }!!.map { it.username } }

    /** [observer] asks to locate [observed], who agrees ([agree]) or refuses; [observer] is logged in after. */
    fun locate(observer: String, observed: String, agree: Boolean = true) {
        login(observed)
        login(observer)
        ok { api.requestLocateFriend(observed, it) }
        // The newest type-1 message is the locate request; its extras JSON carries observerId.
        val msg = unread(observed).last { it.type == 1 }
        ok { api.replyLocationRequest(JSONObject(msg.extras!!).getString("observerId"), agree, it) }
        // Logged in again, so later calls act as the observer.
        login(observer)
    }
}
