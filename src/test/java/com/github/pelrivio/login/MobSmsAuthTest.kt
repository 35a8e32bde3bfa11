/*
 * Routes real SMSSDK events through MobSmsAuth.postSmsCallback into a callback that only records
 * which of its methods ran. Each run registers the handler, runs the block, unregisters and idles
 * the main looper, then returns the recorded calls. Toasts are checked alongside.
 */
package com.github.pelrivio.login

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MobSmsAuthTest {
    private val calls = mutableListOf<String>()
    private val callback = object : SmsCodeCallback {
        override fun getCodeEvent() = 2
        override fun submitCodeEvent() = 3
        override fun resultComplete() = -1
        override fun dismissLoading() { calls += "dismissLoading" }
        override fun onCodeSent() { calls += "sent" }
        override fun onVerifySuccess() { calls += "verified" }
        override fun onVerifyFailed() { calls += "failed" }
    }
    private val handler = object : EventHandler() {
        // The handler passes every SDK event straight to the code under test along with the
        // recording callback.
        override fun afterEvent(event: Int, result: Int, data: Any?) = MobSmsAuth.postSmsCallback(event, result, data, callback)
    }

    private fun run(block: () -> Unit): List<String> {
        // Clearing first makes each returned list hold only that block's calls.
        calls.clear()
        SMSSDK.registerEventHandler(handler)
        block()
        SMSSDK.unregisterEventHandler(handler)
        // Idling after unregistering still runs whatever the block posted to the main looper.
        ShadowLooper.idleMainLooper()
        return calls.toList()
    }

    @Test
    fun sendsThenVerifiesTheCodeAndRefusesAWrongOne() {
        assertEquals(listOf("dismissLoading", "sent"), run { SMSSDK.getVerificationCode("86", "13800000000") })
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        // The code the SDK recorded for this number. Prefixing it with "x" gives a wrong one.
        val code = SMSSDK.sentCode("86", "13800000000")
        assertEquals(listOf("dismissLoading", "failed"), run { SMSSDK.submitVerificationCode("86", "13800000000", "x$code") })
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A correct code yields only "verified", with no dismissLoading.
        assertEquals(listOf("verified"), run { SMSSDK.submitVerificationCode("86", "13800000000", code) })
    }

    @Test
    fun aFailedSendIsNotReportedAsSent() {
        // A malformed number fails the send, so only dismissLoading runs and "sent" never does.
        assertEquals(listOf("dismissLoading"), run { SMSSDK.getVerificationCode("86", "12") })
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast())
    }
}
