/*
 * Holds the shared login state and SMS helpers. It keeps the MMKV keys that the view models use,
 * runs the SMS SDK start-up at most once per process after the policy is agreed, and moves SMS SDK
 * results onto the main thread. There they become toasts and SmsCodeCallback calls. Password login
 * sets the auto-login flag, logout removes it, and autoLogin reads it to choose between token
 * login and an immediate false.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.github.lorsavan.util.Logger
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

object MobSmsAuth {
    /**
     * Stores the epoch millis of the last successful code send; ResetPhonePasswordViewModel writes
     * it and its timer reads it.
     */
    const val smsLastSendTimeKey = "sms_last_send_time"
    const val autoLoginKey = "auto_login"

    /**
     * Set only after the start-up callback returns, so a callback that throws leaves it false and
     * a later initMobSdk call tries again.
     */
    private var sdkInitialized = false

    /**
     * A null appKey, or one that differs from the default app's key, takes the configured app's
     * temp code; either branch gives "" when the code is missing.
     */
    fun getTempCode(appKey: String?): String {
        return if (appKey != null && appKey == AppUtils.defaultMobApp?.appKey) { AppUtils.defaultMobApp?.tempCode ?: "" } else { AppUtils.appConfig?.mobTechApp?.tempCode ?: "" }
    }

    fun postSmsCallback(smsEventType: Int, smsResultCode: Int, smsResultData: Any?, smsCallback: SmsCodeCallback) {
        // Posting to the main looper lets the SDK report from any thread while toasts and callback
        // methods run on the main thread.
        Handler(Looper.getMainLooper()).post { handleSmsCallback(smsResultData, smsCallback, smsEventType, smsResultCode) }
    }

    private fun handleSmsCallback(smsResultData: Any?, smsCallback: SmsCodeCallback, smsEventType: Int, smsResultCode: Int) {
        // A Throwable result is handled first whatever the event type; on a submit-code event it
        // also reports a failed verification before any toast.
        if (smsResultData is Throwable) {
            smsCallback.dismissLoading()
            if (smsEventType == smsCallback.submitCodeEvent()) smsCallback.onVerifyFailed()
            // A Throwable with no message only dismisses loading, with no toast.
            val msg = smsResultData.message ?: return
            // A message that is not JSON, or that has no int "status", ends in the catch and shows
            // the generic send-failure toast.
            try {
                val errorJson = JSONObject(msg)
                Logger.e("LoginViewModel", "mob error: $errorJson")
                val status: Int = errorJson.getInt("status")
                // 按Mob返回的错误状态码分发
                when (status) {
                    603, 457 -> { ToastUtils.show("手机号格式错误") }
                    467 -> { ToastUtils.show("验证码已过期，请重新获取") }
                    468 -> { ToastUtils.show("验证码错误") }
                    463, 465, 477, 478, 472, 464 -> { ToastUtils.show("验证码发送失败") }
                    else -> {
                        Logger.e("LoginViewModel", "Mob平台受限了")
                        ToastUtils.show("验证码发送失败")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show("验证码发送失败")
            }

        } else if (smsEventType == smsCallback.getCodeEvent()) {
            smsCallback.dismissLoading()
            if (smsResultCode == smsCallback.resultComplete()) {
                notifyCodeSent(smsCallback)
            } else {
                ToastUtils.show("验证码发送失败")
            }
        } else if (smsEventType == smsCallback.submitCodeEvent()) {
            // Unlike the get-code branch, this branch does not call dismissLoading.
            if (smsResultCode == smsCallback.resultComplete()) {
                smsCallback.onVerifySuccess()
            } else {
                smsCallback.onVerifyFailed()
                ToastUtils.show("验证码错误")
            }
        }
    }

    private fun notifyCodeSent(smsCallback: SmsCodeCallback) {
        ToastUtils.show("验证码已发送")
        smsCallback.onCodeSent()
    }

    /**
     * 未开启自动登录时固定回调false
     */
    private fun notifyNotAutoLogin(callback: (Boolean) -> Unit) {
        callback(false)
    }

    /**
     * 初始化mob sdk
     */
    fun initMobSdk(initSdkSuccess: (String, String) -> Unit) {
        // While the policy is not agreed this does nothing and the flag stays false, so the caller
        // can call again after agreement.
        if (!sdkInitialized && MKMP.getInstance().isPolicyAgreed) {
            var mobTechApp = AppUtils.appConfig?.mobTechApp;
            // The configured app is used only when both key and secret are present; otherwise the
            // default app is used, and the !! below throws if it is null or lacks either value.
            if (TextUtils.isEmpty(mobTechApp?.appKey) || TextUtils.isEmpty(mobTechApp?.appSecret)) {
                mobTechApp = AppUtils.defaultMobApp;
            }
            val appKey = mobTechApp!!.appKey!!
            val appSecret = mobTechApp.appSecret!!
            initSdkSuccess.invoke(appKey, appSecret)
            sdkInitialized = true
        }
    }

    fun isSdkInitialized(): Boolean {
        return sdkInitialized;
    }

    /**
     * 登出，清除登录缓存信息并网络登出
     */
    fun logout() {
        // The flag is removed first, so autoLogin stops trying token login even if a later step
        // throws.
        MKMP.getInstance().getMMKV().remove(MobSmsAuth.autoLoginKey)
        // Sent while the token is still saved, so the server ends that session.
        MKMP.getInstance().api().logout()
        AppUtils.clearLoginRespData()
    }

    /**
     * 登录一次之后，可自动登录
     */
    fun autoLogin(loginResultCallback: (Boolean) -> Unit) {
        // decodeBool gives false for a missing key, so before the first password login, or after
        // logout, this takes the else branch.
        if (MKMP.getInstance().getMMKV().decodeBool(MobSmsAuth.autoLoginKey)) {
            MKMP.getInstance().api().loginByToken(TokenLoginCallback(loginResultCallback))
        } else {
            // The false result is posted, so the caller gets it later on the main thread and not
            // during the autoLogin call.
            Handler(Looper.getMainLooper()).post { notifyNotAutoLogin(loginResultCallback) }
        }
    }

    /**
     * Passes the token login result straight through to the lambda given to autoLogin.
     */
    class TokenLoginCallback(private val callback: (Boolean) -> Unit): ResultCallback {
        override fun onResult(success: Boolean) {
            callback(success)
        }
    }
}
