/*
 * Drives the phone-binding screen. The view model holds the phone, code and progress state, and
 * this activity attaches observers that react to it. Any change to the phone, the code or the
 * phone-check state makes the view model recompute whether submit is enabled. A valid phone number
 * also starts a check of whether a verification code is needed. A successful bind opens the main
 * screen and closes LoginActivity and this activity.
 */
package top.valvanix.friendtrack.ui.login

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.github.lorsavan.base.AppHolder
import com.github.pelrivio.login.MobSmsAuth
import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import galbedex.lib.ui.LoadingDialog
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.BindPhoneActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class BindPhoneActivity : BaseBindingActivity<BindPhoneViewModel, BindPhoneActivityBinding>() {

    override fun getLayoutId() = R.layout.bind_phone_activity

    override fun getViewModelClass() = BindPhoneViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Starts the main screen first, then closes LoginActivity by class name through AppHolder,
        // then finishes this screen.
        viewModel.bindSuccess.observe(this, EventObserver {
            ActivityNavigator.startMain(this)
            AppHolder.getInstance().finishActivity(LoginActivity::class.java.name)
            finish()
        })

        viewModel.phone.observe(this) { phone ->
            viewModel.updateSubmitEnabled()
            // An invalid number sets verifyCodeRequired to false directly instead of asking the
            // view model. This way the requirement follows the current input.
            if (AppUtils.isPhoneNumRight(phone)) {
                viewModel.checkVerifyRequired()
            } else {
                viewModel.verifyCodeRequired.value = false
            }
        }

        viewModel.verifyCode.observe(this) {
            viewModel.updateSubmitEnabled()
        }

        viewModel.checkingPhone.observe(this) {
            viewModel.updateSubmitEnabled()
        }

        // Shared by both progress LiveData below. Each observer sets its own message before
        // showing, and a false from either one dismisses the same dialog.
        val loadingDialog = LoadingDialog(this)

        viewModel.sendingCode.observe(this) { isSending ->
            if (isSending == true) {
                loadingDialog.setMessage("正在发送验证码...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.loading.observe(this) { isLoading ->
            if (isLoading == true) {
                loadingDialog.setMessage("绑定中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        binding.tvDownCount.setOnClickListener {
            // Sends at once when the SMS SDK is already initialized. Otherwise the consent dialog
            // must be accepted first, which initializes the SDK and then sends.
            if (MobSmsAuth.isSdkInitialized()) {
                viewModel.sendCode()
            } else {
                // setCancelable(false) keeps the dialog open until one of its three buttons is
                // tapped. The policy button opens the web page and closes the dialog without
                // sending.
                AlertDialog.Builder(this)
                        .setMessage("短信验证码是我们使用的第三方SDK，使用验证码服务将收集手机系统运行信息、网络状态信息、一个或多个设备标识信息（iOS广告标识符（IDFA）、国际移动设备识别码（IMEI）、匿名设备标识符(OAID)、国际移动用户识别码（IMSI）、Advertising ID、VAID、AAID、系统启动标识（bootMark）、SIM卡识别码（ICCID）（仅在秒验产品中收集）、SIM卡序列号、Android ID、Serial Number、应用列表信息、应用活跃状态、网络状态信息、地理位置信息，用于安全事件调查，以及用于检测和防止欺诈活动，以检测和防止网络攻击和滥用，保障网络安全和运营安全。")
                        .setPositiveButton("同意") { _, _ ->
                            MyApplication.getInstance().initMobSdk()
                            // Here sendCode gets true, while the initialized path above calls it
                            // with no argument.
                            viewModel.sendCode(true)
                        }
                        .setNeutralButton("隐私政策") { _, _ ->
                            ActivityNavigator.startWebView(this, AppUtils.getPolicyUrl(), "隐私政策")
                        }
                        .setNegativeButton("拒绝", null)
                        .setCancelable(false)
                        .show()
            }
        }
    }


}
