/*
 * Drives a bind-phone screen. It asks the server whether a number needs an SMS code, then sends
 * and checks that code through SMSSDK, and finally binds the number through MKMP's api.
 * updateSubmitEnabled combines phone, checkingPhone, verifyCodeRequired and verifyCode into
 * submitEnabled. onCreate and onDestroy must bracket use, since they start the resend countdown
 * and register the SMS handler that calls bindPhone after a code is verified. The last send time
 * lives in MyApplication's MMKV under sms_last_send_time, so the 60-second resend wait holds
 * across new instances of this model.
 */
package top.valvanix.friendtrack.ui.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.lorsavan.base.entity.AbstractTimer
import com.github.lorsavan.util.ToastUtils
import com.github.pelrivio.login.MobSmsAuth
import com.github.pelrivio.login.SmsCodeCallback
import com.mob.MobSDK
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.PreLoginCheckData
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils
import top.valvanix.friendtrack.MyApplication

class BindPhoneViewModel : BaseViewModel() {

    val codeButtonText = MutableLiveData<String>()

    val verifyCode = MutableLiveData<String>()

    /**
     * Written only by the countdown tick and read by sendCode; it starts false, so sendCode does
     * nothing until the first tick has run.
     */
    private var canSendCode = false

    /**
     * Each tick recomputes the wait from the stored send time rather than counting down itself.
     * Example: a code sent 15 s ago gives delta 15, so the button shows 45 and sending is blocked;
     * at 60 s or more it shows the request label again. With no stored time MMKV returns 0, so
     * delta is huge and sending is allowed.
     */
    private val countDown = object : AbstractTimer(true) {
        override fun onTick() {
            val last = MyApplication.mmkv().decodeLong("sms_last_send_time")
            val delta = (System.currentTimeMillis() - last) / 1000
            canSendCode = delta >= 60
            codeButtonText.value = if (delta >= 60) "获取验证码" else (60 - delta).toString()
        }
    }

    val sendingCode = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    val phone = MutableLiveData<String>()

    val submitEnabled = MutableLiveData<Boolean>();

    val checkingPhone = MutableLiveData<Boolean>()

    /**
     * Maps a phone number to the server's verify-code answer; only successful answers are stored,
     * so a failed check is asked again next time.
     */
    private val verifyCodeCache = HashMap<String, Boolean>()

    val verifyCodeRequired = MutableLiveData<Boolean>()

    init {
        submitEnabled.value = false
        checkingPhone.value = false
        verifyCodeRequired.value = false
    }

    val bindSuccess = MutableLiveData<Event<Unit>>()


    /**
     * Sets auto_login before firing bindSuccess, so an observer of the event already sees the flag
     * on; loading is cleared on both outcomes.
     */
    private fun bindPhone() {
        loading.value = true
        MKMP.getInstance().api().bindPhone(phone.value!!, object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                if (success) {
                    MKMP.getInstance().mmkv.encode("auto_login", true)
                    loading.value = false
                    bindSuccess.value = Event(Unit)
                } else {
                    loading.value = false
                    ToastUtils.show(msg)
                }
            }
        })
    }

    fun onSubmit() {
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.show("请输入手机号")
            return
        }
        if (verifyCodeRequired.value == true && TextUtils.isEmpty(verifyCode.value)) {
            ToastUtils.show("请输入验证码")
            return;
        }
        // The code is submitted to SMSSDK first. bindPhone runs only from onVerifySuccess in
        // smsEventHandler, and onVerifyFailed clears loading.
        if (verifyCodeRequired.value == true) {
            loading.value = true
            SMSSDK.submitVerificationCode("86", phone.value!!, verifyCode.value!!)
        } else {
            bindPhone()
        }
    }

    /**
     * Example: no check running, a valid number and a required but empty verifyCode give false;
     * filling in the code makes it true.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value = !(checkingPhone.value == true)
                && AppUtils.isPhoneNumRight(phone.value)
                && (!verifyCodeRequired.value!! || !TextUtils.isEmpty(verifyCode.value))
    }

    fun checkVerifyRequired() {
        val phone = this.phone.value!!
        val cachedRequired = verifyCodeCache[phone]
        if (cachedRequired != null) {
            verifyCodeRequired.value = cachedRequired
            return
        }
        // Reset while the server is asked; checkingPhone stays true until the reply arrives, which
        // keeps submitEnabled false whenever it is recomputed meanwhile.
        verifyCodeRequired.value = false
        checkingPhone.value = true
        MKMP.getInstance().api().preLoginCheck(phone, object : RespDataCallback<PreLoginCheckData> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                data: PreLoginCheckData?
            ) {
                // The answer is stored before the check ends, so the submit state sees it.
                if (success && data != null) {
                    verifyCodeRequired.value = data.verifyCodeRequired
                    verifyCodeCache[phone] = data.verifyCodeRequired!!
                }
                checkingPhone.value = false
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner) {
        countDown.start(0, 1000)
        SMSSDK.registerEventHandler(smsEventHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        countDown.stop()
        SMSSDK.unregisterEventHandler(smsEventHandler)
    }

    /**
     * The callback links SMS results to this model: onVerifySuccess calls bindPhone,
     * onVerifyFailed clears loading, onCodeSent stores the time the countdown reads, and
     * dismissLoading clears sendingCode.
     */
    private val smsEventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            MobSmsAuth.postSmsCallback(event, result, data, object : SmsCodeCallback {
                override fun resultComplete() = -1

                override fun submitCodeEvent() = 3

                override fun getCodeEvent() = 2

                override fun onVerifyFailed() {
                    loading.value = false
                }

                override fun dismissLoading() {
                    sendingCode.value = false
                }

                override fun onVerifySuccess() {
                    bindPhone()
                }

                override fun onCodeSent() {
                    MyApplication.mmkv().encode("sms_last_send_time", System.currentTimeMillis())
                }
            })
        }
    }

    /**
     * Returns silently while the 60-second wait runs. The SMSSDK request runs on the app executor,
     * after a 500 ms sleep when delay is true, and sendingCode is cleared later through
     * dismissLoading.
     */
    fun sendCode(delay: Boolean = false) {
        if (!canSendCode) {
            return
        }
        if (AppUtils.isPhoneNumRight(phone.value)) {
            sendingCode.value = true
            MyApplication.getInstance().getExecutor().execute {
                if (delay) {
                    Thread.sleep(500)
                }
                val mobLoginTempCode = MobSmsAuth.getTempCode(MobSDK.getAppkey())
                // The overload taking a temp code is used only when MobSmsAuth returns a non-empty
                // one for the app key.
                if (TextUtils.isEmpty(mobLoginTempCode)) {
                    SMSSDK.getVerificationCode("86", phone.value)
                } else {
                    SMSSDK.getVerificationCode(mobLoginTempCode, "86", phone.value)
                }
            }
        } else {
            ToastUtils.show("手机号格式错误")
        }
    }
}
