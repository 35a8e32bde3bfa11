/*
 * Keeps the account page's state in LiveData, refreshed from AppUtils login data on every
 * onResume. deleteAccount hands the request to the MKMP API. The wrapped callback shows a toast
 * for the result, then passes the same success flag to the caller's lambda.
 */
package top.valvanix.friendtrack.ui.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.github.lorsavan.util.ToastUtils

import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.ui.BaseViewModel
import galbedex.lib.utils.AppUtils

class MineViewModel : BaseViewModel() {
    val username = MutableLiveData<String?>()
    val nickname = MutableLiveData<String?>()
    /**
     * Starts as false, so observers see a set value before the first onResume replaces it.
     */
    val refundable = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Computed only once, when the model is built; onResume never refreshes it.
     */
    val vipExpiresText = MutableLiveData<String?>().apply {
        value = if (AppUtils.isVip()) AppUtils.getVipExpiresText("yyyy-MM-dd") else ""
    }
    val socialLogin = MutableLiveData<Boolean>().apply { value = false }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        this.refundable.value = AppUtils.canRefund(null)
        val loginResp = AppUtils.loginRespData
        // With no login data, every field keeps its previous value.
        loginResp?.let {
            // Only loginType 1 or 2 counts as social login; any other value sets false.
            socialLogin.value = it.loginType == 1 || it.loginType == 2
            username.value = it.userInfo?.username
            val socialHint = "此登录方式不支持昵称"
            // A null userInfo or nickname shows the fixed hint text instead.
            nickname.value = it.userInfo?.nickname ?: socialHint
        }
    }

    fun deleteAccount(callback: (Boolean) -> Unit) {
        MKMP.getInstance().api().deleteAccount(DeleteAccountCallback(callback))
    }

    private class DeleteAccountCallback(private val callback: (Boolean) -> Unit) : RespCallback {
        override fun onResponse(success: Boolean, code: Int, msg: String) {
            if (success) {
                ToastUtils.show("注销成功")
            } else {
                ToastUtils.show("注销失败")
            }
            // Runs after the toast, with the same flag; code and msg are ignored.
            callback(success)
        }
    }
}
