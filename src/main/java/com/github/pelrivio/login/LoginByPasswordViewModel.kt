/*
 * Checks that the username and password LiveData are filled in, then asks the shared API to log in
 * by password and reports the outcome through one-shot Event LiveData. A successful login also
 * sets the auto-login flag in the MMKV store, which MobSmsAuth.autoLogin later reads to decide
 * whether to log in by token.
 */
package com.github.pelrivio.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import galbedex.lib.MKMP
import galbedex.lib.entity.Event
import galbedex.lib.entity.LoginRespData
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

/**
 * 用户名密码登录VM
 */
open class LoginByPasswordViewModel: BaseViewModel() {
    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<String>>()
    val usernameEmpty = MutableLiveData<Event<Unit>>()

    fun login(autoLogin: Boolean) {
        // The username is checked first, so when both fields are empty only usernameEmpty fires
        // and no request is sent.
        if (TextUtils.isEmpty(username.value)) {
            usernameEmpty.value = Event(Unit)
            return
        }
        if (TextUtils.isEmpty(password.value)) {
            errorMessage.value = Event("password is empty")
            return
        }

        loading.value = true
        MKMP.getInstance().api().loginByPassword(username.value!!, password.value!!, autoLogin, object : RespDataCallback<LoginRespData>{
            override fun onResponse(success: Boolean, status: Int, msg: String, data: LoginRespData?) {
                // loading is cleared on both outcomes before the result event is set, so observers
                // never see a result while loading is still true.
                loading.value = false
                if (success) {
                    MKMP.getInstance().getMMKV().encode(MobSmsAuth.autoLoginKey, true)
                    loginSuccess.value = Event(Unit)
                    return
                }
                errorMessage.value = Event(msg)
            }

        })
    }
}
