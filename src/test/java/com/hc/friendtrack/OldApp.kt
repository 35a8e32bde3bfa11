/*
 * Helpers that drive the old screens on the stub server. reset clears the server through Accounts,
 * initialises ARouter on this run's application and resets the click guard. signIn logs a phone in
 * with password "secret". follow takes the next activity started on the application, checks its
 * class and builds it with that intent. wentTo tells whether a route path was reached, either by
 * the started class's @Route or by the router's log.
 */
package com.hc.friendtrack

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hc.friendtrack.net.HttpApiService
import com.hc.friendtrack.net.HttpUtils
import com.hc.friendtrack.net.res.QueryFriendRes
import com.hc.friendtrack.ui.viewmodel.LoginViewModel
import com.hc.friendtrack.utils.ClickUtils
import friendtrack.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.ui.friend.Accounts

/** The other version's screens on the stub server: its sign-in, and the activities its router starts. */
object OldApp {
    /** [phone] (added if new, password "secret") signed in through the old version's login. */
    fun signIn(phone: String) {
        // runCatching lets a repeated call pass when the user already exists. The name is "N" plus
        // the phone's last two digits.
        runCatching { StubServer.addUser(phone, "secret", "N" + phone.takeLast(2)) }
        val login = LoginViewModel(Launch.app)
        login.login(phone, "secret")
        // Waits for any answer, then fails with the server's message unless it succeeded.
        Accounts.idleUntil { login.loginLiveData.value != null }
        assertTrue(login.loginLiveData.value!!.message, login.loginLiveData.value!!.isSuccess)
    }

    /** A fresh stub server, and the router on this run's application (as the old version's start did). */
    fun reset() {
        Accounts.reset()
        ARouter.init(Launch.app)
        // As in a fresh process, no click yet: the guard's time is static, the test clock starts anew.
        ClickUtils::class.java.getDeclaredField("mLastClickTime").apply { isAccessible = true }.setLong(null, -1_000L)
    }

    /** [me]'s friend [friend] as the old friend list gives him (me signed in). */
    fun friendOf(me: String, friend: String): QueryFriendRes.PageInfoBean.ListBean =
        HttpUtils.getService(HttpApiService::class.java).queryFriend(me, 0, 30).data.pageInfo.list.first { it.friendUsername == friend }

    /** The next activity started on the application (the router starts them there), or null. */
    fun nextStarted(): Intent? = shadowOf(Launch.app).nextStartedActivity

    /** Waits for the router to start an activity and starts it as Android would. */
    fun <T : Activity> follow(cls: Class<T>): T {
        var intent: Intent? = null
        // The intent is captured in the same call that tests it, since a second call would take
        // the next one off the queue.
        Accounts.idleUntil { nextStarted()?.also { intent = it } != null }
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component}" }
        // Building with the started intent passes its extras to the activity.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Whether the started [intent] is the class routed at [path], or (no intent) the router logged [path] as missing. */
    fun wentTo(path: String, intent: Intent?): Boolean = if (intent != null) {
        // A class without @Route gives null, so the result is false.
        Class.forName(intent.component!!.className).getAnnotation(Route::class.java)?.path == path
    } else {
        // Matches the path in square brackets anywhere in the logged messages.
        ShadowLog.getLogs().any { it.msg.contains("[$path]") }
    }
}
