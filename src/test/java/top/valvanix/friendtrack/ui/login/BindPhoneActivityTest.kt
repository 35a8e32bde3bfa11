/*
 * Checks phone binding for a new user who signed in through WeChat. Setup starts the stub server,
 * agrees to the policy, fetches the app config and logs in by WeChat through the library api. It
 * waits for each call with LoginScreens.await. The test then drives BindPhoneActivity in order:
 * phone entered, code requested through the SMS SDK after its disclosure, countdown lock, a wrong
 * code refused, the right code accepted. Binding sends the user to MainActivity with auto login
 * turned on.
 */
package top.valvanix.friendtrack.ui.login

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cn.smssdk.SMSSDK
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.net.callback.RespDataCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.ui.login.LoginScreens.await
import top.valvanix.friendtrack.ui.login.LoginScreens.idleUntil
import top.valvanix.friendtrack.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {
    private val phone = "13800000007"

    /**
     * Ignores the success flag and code and passes only the data on, so await also ends when the
     * call fails and hands back null.
     */
    private fun <T> callback(done: (T?) -> Unit) = object : RespDataCallback<T> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: T?) = done(data)
    }

    /** A new user who agreed to the policy at launch (app config fetched) and signed in with WeChat. */
    @Before
    fun setUp() {
        LoginScreens.startServer()
        MyApplication.getInstance().agreePolicy()
        val api = MKMP.getInstance().api()
        await<AppConfig?> { api.getAppConfig(callback(it)) }
        await<LoginRespData?> { api.loginByWeiXin(TencentLoginReq(openId = "o-new-user"), callback(it)) }
    }

    @Test
    fun textedCodeBindsThePhoneAfterAWrongOneIsRefused() {
        val screen = LoginScreens.open(BindPhoneActivity::class.java)
        val b = screen.binding
        b.etPhone.setText(phone)
        // The send button is tapped only after the view model has decided this phone needs a code.
        idleUntil { screen.viewModel.verifyCodeRequired.value == true }

        b.tvDownCount.performClick()
        // The SMS SDK's disclosure, agreed to.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Reads back the code the SMS SDK sent for country code 86 and this phone, so the test can
        // type it in.
        val code = SMSSDK.sentCode("86", phone)!!

        // Locked for 60 s, counting down.
        idleUntil { b.tvDownCount.text == "59" }
        b.tvDownCount.performClick()
        // A tap during the countdown must not start another send.
        assertNotEquals(true, screen.viewModel.sendingCode.value)
        // 60 s on (the screen reads the send time the app saved).
        val mmkv = MyApplication.mmkv()
        // Moving the saved send time back by 60,000 ms makes the screen count the minute as
        // passed, so the label returns without a real wait.
        mmkv.encode("sms_last_send_time", mmkv.decodeLong("sms_last_send_time") - 60_000)
        idleUntil { b.tvDownCount.text == "获取验证码" }

        // The "x" prefix makes the code wrong while the right one stays at hand for the next step.
        b.etCode.setText("x$code")
        b.btnBind.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        b.etCode.setText(code)
        b.btnBind.performClick()
        assertEquals(MainActivity::class.java.name, LoginScreens.nextStarted().component?.className)
        // Unlike the WeChat login alone, a completed bind leaves auto login on.
        assertTrue(MKMP.getInstance().mmkv.decodeBool("auto_login"))
    }
}
