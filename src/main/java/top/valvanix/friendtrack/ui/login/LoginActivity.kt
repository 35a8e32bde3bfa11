/*
 * Shows the login screen, which offers WeChat login and a route to phone login, both gated by the
 * agreement checkbox. WeChat login runs WXLogin and sends the returned request to MKMP's
 * loginByWeiXin. The server reply then opens either the main screen or BindPhoneActivity,
 * depending on whether the account's username is a valid phone number. One LoadingDialog covers
 * the whole WeChat flow and is dismissed on each outcome.
 */
package top.valvanix.friendtrack.ui.login

import galbedex.lib.ui.LoadingDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.github.dormedor.auth.LoginCallback
import com.github.dormedor.auth.WXLogin
import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.LoginActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class LoginActivity : BaseSimpleBindingActivity<LoginActivityBinding>() {

    override fun getLayoutId() = R.layout.login_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When AppHolder lists more than one LoginActivity, this one finishes at once and skips
        // all setup.
        if (AppHolder.getInstance().allActivities.count {
                it.javaClass.name == LoginActivity::class.java.name
            } > 1) {
            finish()
            return
        }
        // 微信登录
        val wxAppKey = AppUtils.getAppInfo()?.openPlatformApps?.firstOrNull { it.platform == "WeiXin" }?.appKey
        // wxLogin stays null when the app info has no WeiXin entry with a non-empty app key; the
        // button then only shows a toast.
        val wxLogin = if (wxAppKey.isNullOrEmpty()) {
            null
        } else {
            WXLogin(this, wxAppKey)
        }

        val loadingDialog: LoadingDialog = LoadingDialog(this)
        loadingDialog.setMessage("登录中...")

        val callback = object : LoginCallback.TencentLoginCallback {
            override fun onError(code: Int, reason: String?) {
                loadingDialog.dismiss()
                ToastUtils.show("登录失败")
            }

            override fun onCancel() {
                loadingDialog.dismiss()
                ToastUtils.show("登录取消")
            }

            override fun onSuccess(req: TencentLoginReq) {
                // The open id is stored before the server call, so it is kept even if the server
                // login then fails.
                MyApplication.getInstance().setWxOpenId(req.openId)
                MKMP.getInstance().api().loginByWeiXin(req, object : RespDataCallback<LoginRespData> {
                    override fun onResponse(
                        success: Boolean,
                        code: Int,
                        msg: String,
                        data: LoginRespData?
                    ) {
                        if (success) {
                            // A username that passes the phone check counts as a bound account.
                            // Any other username, including a missing one, sends the user to bind
                            // a phone, and this screen is not finished on that path, so it stays
                            // behind BindPhoneActivity.
                            if (AppUtils.isPhoneNumRight(data?.userInfo?.username)) {
                                MKMP.getInstance().mmkv.encode("auto_login", true)
                                ActivityNavigator.startMain(this@LoginActivity)
                                loadingDialog.dismiss()
                                this@LoginActivity.finish()
                            } else {
                                loadingDialog.dismiss()
                                ActivityNavigator.startActivitySafely(
                                    this@LoginActivity,
                                    Intent(this@LoginActivity, BindPhoneActivity::class.java)
                                )
                            }
                        } else {
                            loadingDialog.dismiss()
                            ToastUtils.show(msg)
                        }
                    }

                })
            }
        }
        binding.btnWXLogin.setOnClickListener {
            if (wxLogin == null) {
                ToastUtils.show("暂不支持此登录方式，请选择其他方式")
            } else {
                if (binding.chkAgree.isChecked) {
                    // auto_login is cleared before each attempt and set true again after a
                    // successful login here or after binding in BindPhoneViewModel.
                    MKMP.getInstance().mmkv.encode("auto_login", false)
                    loadingDialog.show()
                    wxLogin.login(this, callback)
                } else {
                    ToastUtils.show("请先同意我们的隐私政策")
                }
            }
        }
        binding.ivPhoneLogin.setOnClickListener { v: View? ->
            if (binding.chkAgree.isChecked) {
                ActivityNavigator.startActivitySafely(
                    this,
                    Intent(this, PhoneLoginActivity::class.java)
                )
            } else {
                ToastUtils.show("请先同意我们的隐私政策")
            }
        }

        // Tapping anywhere on the agreement row toggles the checkbox.
        binding.layoutAgree.setOnClickListener { binding.chkAgree.isChecked = !binding.chkAgree.isChecked }
        binding.tvPolicy.setOnClickListener {
            ActivityNavigator.startWebView(
                this@LoginActivity,
                AppUtils.getPolicyUrl(),
                "隐私政策"
            )
        }
        binding.tvAgreement.setOnClickListener {
            ActivityNavigator.startWebView(
                this@LoginActivity,
                AppUtils.getAgreementUrl(),
                "用户协议"
            )
        }
    }
}
