/*
 * Extends password login with a reset-by-SMS-code flow. A lifecycle-driven timer works out a
 * 60-second resend countdown from the last send time saved in MMKV. verifyUserExists checks the
 * phone number with the API before the subclass's sendSmsCode runs. The subclass passes the SDK's
 * result to postSmsResult, which clears sendingSms, saves the send time on success and maps errors
 * to events. resetPassword then validates phone, code and password before calling the reset API.
 */
package com.github.pelrivio.login

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.github.lorsavan.base.entity.AbstractTimer
import com.github.lorsavan.util.Logger
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.utils.AppUtils
import org.json.JSONObject

abstract class ResetPhonePasswordViewModel(): LoginByPasswordViewModel() {
    val code = MutableLiveData<String>()
    val userNotExistEvent = MutableLiveData<Event<Unit>>()
    val remainingSeconds = MutableLiveData<Event<Int>>()
    val passwordEmptyEvent = MutableLiveData<Event<Unit>>()
    val codeEmptyEvent = MutableLiveData<Event<Unit>>()
    val expiredEvent = MutableLiveData<Event<Unit>>()

    /**
     * Starts false, so verifyUserExists ignores calls until the timer has ticked at least once.
     */
    private var canSendCode = false
    private val smsTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val smsLastSendTime = MKMP.getInstance().getMMKV().decodeLong(MobSmsAuth.smsLastSendTimeKey)
            // If the code was sent 15 s ago, elapsed is 15, canSendCode is false and 45 is posted.
            // With no saved time, decodeLong gives 0, so elapsed is huge and 0 is posted.
            val elapsedSeconds = (System.currentTimeMillis() - smsLastSendTime) / 1000
            canSendCode = elapsedSeconds >= 60
            remainingSeconds.value = Event((60 - elapsedSeconds).coerceAtLeast(0).toInt())
        }
    }

    val sendingSms = MutableLiveData<Boolean>()
    val resetting = MutableLiveData<Boolean>()
    val smsSendResult = MutableLiveData<Event<Boolean>>()
    val resetSuccess = MutableLiveData<Event<Unit>>()
    val resetError = MutableLiveData<Event<String>>()

    override fun onCreate(owner: LifecycleOwner) {
        // The countdown starts before the subclass loads its data, and onDestroy stops it before
        // the subclass releases its resources.
        smsTimer.start(0, 1000)
        loadInitialData()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        smsTimer.stop()
        releaseResources()
    }

    /**
     * 在onCreate时调用
     */
    abstract fun loadInitialData()

    /**
     * 在onDestroy时调用
     */
    abstract fun releaseResources()

    /**
     * 用户存在时发送短信验证码
     */
    abstract fun sendSmsCode(phone: String)

    /**
     * 在主线程处理发送短信的结果，包括可能的异常信息
     */
    protected fun postSmsResult(smsEventType: Int, smsResultCode: Int, smsResultData: Any?) {
        Handler(Looper.getMainLooper()).post {
            if (smsResultData is Throwable) {
                sendingSms.value = false

                // With no message, sendingSms is cleared but no result event is set.
                val msg = smsResultData.message ?: return@post
                try {
                    // The message must be JSON with an int "status". Anything else throws and is
                    // reported below as a failed send.
                    val errorJson = JSONObject(msg)
                    Logger.e("LoginViewModel", "mob error: $errorJson")
                    val status: Int = errorJson.getInt("status")
                    // 按Mob返回的错误状态码分发
                    when (status) {
                        // SDK error statuses reuse the form events: phone-format statuses raise
                        // usernameEmpty, the expired status raises expiredEvent and the wrong-code
                        // status raises codeEmptyEvent.
                        603, 457 -> { usernameEmpty.value = Event(Unit) }
                        467 -> { expiredEvent.value = Event(Unit) }
                        468 -> { codeEmptyEvent.value = Event(Unit) }
                        463, 465, 477, 478, 472, 464 -> { smsSendResult.value = Event(false) }
                        else -> {
                            Logger.e("LoginViewModel", "Mob平台受限了")
                            smsSendResult.value = Event(false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    smsSendResult.value = Event(false)
                }

            } else if (smsEventType == 2) {
                // 事件类型2为获取验证码，结果-1为成功
                sendingSms.value = false
                if (smsResultCode == -1) {
                    // The send time is saved only on success, so a failed send does not restart
                    // the 60-second wait.
                    MKMP.getInstance().getMMKV().encode(MobSmsAuth.smsLastSendTimeKey, System.currentTimeMillis())
                }
                smsSendResult.value = Event(smsResultCode == -1)
            }
        }
    }

    fun resetPassword() {
        // The phone format is checked, not just emptiness, and an invalid number is reported
        // through usernameEmpty.
        if (!AppUtils.isPhoneNumRight(username.value)) {
            usernameEmpty.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(code.value)) {
            codeEmptyEvent.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            passwordEmptyEvent.value = Event(Unit)
            return
        }

        resetting.value = true
        MKMP.getInstance().api().resetPasswordByCode(username.value!!, password.value!!, code.value!!, object : RespCallback {
            override fun onResponse(success: Boolean, status: Int, msg: String) {
                resetting.value = false
                if (success) {
                    resetSuccess.value = Event(Unit)
                    return
                }
                resetError.value = Event(msg)
            }

        })
    }

    /**
     * 先判断，再回调执行发短信
     */
    fun verifyUserExists() {
        // Returns silently while the countdown runs, with no event for the UI.
        if (!canSendCode) {
            return
        }
        if (AppUtils.isPhoneNumRight(username.value)) {
            // sendingSms stays true into sendSmsCode and is cleared by postSmsResult or by the
            // failure branch below.
            sendingSms.value = true
            MKMP.getInstance().api().isUserExists(username.value!!, object : RespCallback {
                override fun onResponse(success: Boolean, status: Int, msg: String) {
                    // Any unsuccessful response, whatever its status or message, is reported as
                    // userNotExistEvent.
                    if (success) {
                        // username is read again when the response arrives, so an edit made during
                        // the request changes which number gets the code.
                        sendSmsCode(username.value!!)
                    } else {
                        sendingSms.value = false
                        userNotExistEvent.value = Event(Unit)
                    }
                }
            })
        } else {
            usernameEmpty.value = Event(Unit)
        }
    }
}
