/*
 * Holds the phone login form as LiveData and performs the password login. The activity calls
 * updateLoginEnabled on each phone or password change. login() checks both fields and raises
 * loading. The callback clears loading, then either stores the auto_login flag and posts a login
 * event, or shows the server message.
 */
package top.valvanix.friendtrack.ui.login

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.github.lorsavan.util.ToastUtils

import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class PhoneLoginViewModel : BaseViewModel() {

    val phone: MutableLiveData<String> = MutableLiveData()
    val password: MutableLiveData<String> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loginEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Starts false, so login is disabled before either field is observed.
     */
    val loginEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * True only if AppUtils accepts the phone and the password is non-empty; a valid phone with an
     * empty password gives false.
     */
    fun updateLoginEnabled() {
        loginEnabled.value =
            AppUtils.isPhoneNumRight(phone.value) && !TextUtils.isEmpty(password.value)
    }

    fun login() {
        // An empty or null field shows a prompt and returns before any request is sent.
        if (TextUtils.isEmpty(phone.value)) {
            ToastUtils.show("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            ToastUtils.show("请输入密码")
            return
        }
        // Set before the request so the dialog appears; both callback branches reset it to false.
        loading.value = true
        // The emptiness checks above ensure both values are non-null here.
        MKMP.getInstance().api().loginByPassword(phone.value!!, password.value!!, false, object : RespDataCallback<LoginRespData> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                data: LoginRespData?
            ) {
                if (success) {
                    // auto_login is written only on success, before the event triggers navigation.
                    MKMP.getInstance().getMMKV().encode("auto_login", true)
                    loading.value = false
                    loginEvent.value = Event(Unit)
                } else {
                    loading.value = false
                    ToastUtils.show(msg)
                }
            }
        })

    }

}
