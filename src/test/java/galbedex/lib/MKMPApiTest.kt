/*
 * Drives the galbedex.lib client against the stub server under a plain Application, with
 * StubServerInit.initialize called in setUp. Every client call reports through a callback. await
 * starts a call, collects what its callback hands back and runs the main looper until something
 * has arrived; resp and data adapt RespCallback and RespDataCallback to it. String actions posted
 * on EventBus are kept in events, so tests can check broadcasts such as the app info update and
 * the relogin request.
 */
package galbedex.lib

import android.app.Application
import friendtrack.stubserver.StubServer
import galbedex.lib.entity.Friend
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.Msg
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.valvanix.friendtrack.Launch

/** The client of galbedex.lib against the stub server, as MyApplication starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MKMPApiTest {
    /**
     * Filled by onEvent with every String posted on the default EventBus while this test is
     * registered.
     */
    private val events = mutableListOf<String>()
    private val api get() = MKMP.getInstance().api()

    @Subscribe
    fun onEvent(action: String) {
        events += action
    }

    @Before
    fun setUp() {
        StubServer.reset()
        StubServer.start(18080)
        EventBus.getDefault().register(this)
        // Registration comes before initialize so that actions posted during initialization, such
        // as the app info update, are recorded.
        StubServerInit.initialize(true)
    }

    @After
    fun tearDown() {
        // The default EventBus outlives this instance, so it is unregistered to stop it receiving
        // later tests' events.
        EventBus.getDefault().unregister(this)
    }

    /** Runs the main looper until [done] holds. */
    private fun idleUntil(done: () -> Boolean) = check(Launch.run(30_000, done)) { "no answer" }

    /** Starts [call] and waits for the value it hands back. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // Answers are collected in a list rather than a nullable variable, so a null value still
        // counts as an answer. Only the first answer is returned.
        val result = mutableListOf<T>()
        call { result += it }
        idleUntil { result.isNotEmpty() }
        return result[0]
    }

    private fun resp(call: (RespCallback) -> Unit): Pair<Boolean, Int> = await { done ->
        call(object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, message: String) = done(success to code)
        })
    }

    /**
     * The value travels in a one-element array, so a null result still reaches await as an answer.
     * A failed call is reported as null data.
     */
    private fun <T> data(call: (RespDataCallback<T>) -> Unit): T? = await<Array<T?>> { done ->
        call(object : RespDataCallback<T> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: T?) {
                @Suppress("UNCHECKED_CAST")
                done(arrayOf<Any?>(if (success) data else null) as Array<T?>)
            }
        })
    }[0]

    /**
     * Every account here uses the same password, so a login needs only the phone. The !! fails the
     * test when the login returns no data.
     */
    private fun login(phone: String): LoginRespData =
        data<LoginRespData> { api.loginByPassword(phone, "secret", false, it) }!!

    @Test
    fun appInfoIsFetchedEncryptedAtInitialize() {
        idleUntil { AppUtils.getAppInfo() != null }
        // These values come from the server's app info, checked after the client has stored it.
        assertEquals("gaode,tencent", AppUtils.getAppInfo()!!.supportMaps)
        assertEquals("WeiXin", AppUtils.appInfo!!.openPlatformApps!![0].platform)
        assertTrue("galbedex.lib.ACTION_ON_APP_INFO_UPDATED" in events)
    }

    @Test
    fun passwordLoginSendsTheTokenOnLaterCalls() {
        StubServer.addUser("13800000001", "secret", "A")
        val login = login("13800000001")
        // The token returned by the login is the one the client kept for later calls.
        assertEquals(login.tokenInfo!!.token, AppUtils.getLoginRespData()!!.tokenInfo!!.token)
        assertEquals(emptyList<Friend>(), data<List<Friend>> { api.getFriendList(it) })
    }

    @Test
    fun locateRequestAcceptedMakesAFriend() {
        StubServer.addUser("13800000001", "secret", "A")
        StubServer.addUser("13800000002", "secret", "B")
        login("13800000001")
        // The request is accepted and becomes an unread message of type 1 for the other user.
        assertEquals(true to 200, resp { api.requestLocateFriend("13800000002", it) })
        login("13800000002")
        val msg = data<List<Msg>> { api.getUnreadMessages(1, 100, it) }!!.single()
        assertEquals(1, msg.type)
        // The observer's id is read from the message's extras JSON, and the reply must name it.
        val observerId = JSONObject(msg.extras!!).getString("observerId")
        assertEquals(true to 200, resp { api.replyLocationRequest(observerId, true, it) })
        login("13800000001")
        assertEquals("13800000002", data<List<Friend>> { api.getFriendList(it) }!!.single().username)
        // Asking again once the friendship exists fails with code 315.
        assertEquals(false to 315, resp { api.requestLocateFriend("13800000002", it) })
    }

    @Test
    fun locateRequestToAnUnknownNumberIs307() {
        StubServer.addUser("13800000001", "secret", "A")
        login("13800000001")
        assertEquals(false to 307, resp { api.requestLocateFriend("13900000000", it) })
    }

    @Test
    fun expiredTokenClearsTheLoginAndAsksToLogInAgain() {
        StubServer.addUser("13800000001", "secret", "A")
        login("13800000001")
        // Expiring the token on the server makes the next call fail. The client then drops its
        // stored login and posts the relogin action.
        StubServer.expireToken("13800000001")
        assertNull(data<List<Friend>> { api.getFriendList(it) })
        assertNull(AppUtils.getLoginRespData())
        assertTrue("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED" in events)
    }
}
