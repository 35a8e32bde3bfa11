/*
 * Settings screen bound to SettingsViewModel. onResume fills the masked username, the nickname and
 * the avatar from AppUtils login data. Click listeners route to web pages, the customer-service
 * dialog, the authorization and account pages, or logout.
 */
package top.valvanix.friendtrack.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.github.lorsavan.util.ToastUtils
import com.github.pelrivio.login.MobSmsAuth

import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils

import org.greenrobot.eventbus.EventBus

import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.SettingsActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator
import top.valvanix.friendtrack.utils.LocationHelper

class SettingsActivity : BaseBindingActivity<SettingsViewModel, SettingsActivityBinding>() {
    override fun getLayoutId() = R.layout.settings_activity
    override fun getViewModelClass() = SettingsViewModel::class.java

    override fun useLightMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the binding the model, so bound views can read its LiveData.
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.btnLogout.setOnClickListener { this.logoutAndExit(it) }
        binding.tvPolicy.setOnClickListener { openPrivacyPolicy(it) }
        binding.tvAgreement.setOnClickListener { openUserAgreement(it) }
        binding.tvContact.setOnClickListener { onContactClicked(it) }
        binding.tvMyAuth.setOnClickListener { openAuthorizedPage(it) }
        binding.layoutAccount.setOnClickListener { openMinePage(it) }
    }

    override fun onResume() {
        super.onResume()
        // Assumes a logged-in user: null login data, userInfo or id throws here.
        val loginResp = AppUtils.loginRespData!!
        val userInfo = loginResp.userInfo!!
        val socialHint = "此登录方式不支持昵称"
        // notice holds the masked username, and hint holds the nickname or a fixed fallback text.
        viewModel.notice.value = LocationHelper.maskPhone(userInfo.username)
        viewModel.hint.value = userInfo.nickname ?: socialHint
        // 处理头像
        val userId = userInfo.id!!
        // The avatar loads only when the URL is non-null and non-empty; otherwise ivHead is left
        // untouched.
        val figureUrl = AppUtils.getFigureUrl(userId)
        if (figureUrl?.isNotEmpty() == true) {
            Glide.with(this).load(figureUrl).into(binding.ivHead)
        }
    }

    private fun onBackClicked(view: View?) {
        this.finish()
    }

    private fun logoutAndExit(view: View?) {
        // Order: sign out, open the login screen, finish this screen, then post the event so the
        // main activity also closes.
        MobSmsAuth.logout()
        ActivityNavigator.startLogin(this)
        this.finish()
        EventBus.getDefault().post(AppConstants.ACTION_ON_FINISH_MAIN_ACTIVITY)
    }

    private fun openPrivacyPolicy(view: View?) {
        ActivityNavigator.startWebView(this, AppUtils.getPolicyUrl(), "隐私政策")
    }

    private fun openUserAgreement(view: View?) {
        ActivityNavigator.startWebView(this, AppUtils.getAgreementUrl(), "用户协议")
    }

    private fun onContactClicked(view: View?) {
        showCustomerServiceDialog()
    }

    private fun showCustomerServiceDialog() {
        val emailAddress = AppUtils.appInfo?.contact?.email
        // With no contact email configured, the click does nothing.
        if (emailAddress != null) {
            AlertDialog.Builder(this)
                .setTitle("联系客服")
                .setMessage(emailAddress)
                .setNegativeButton("关闭", null) // 关闭按钮
                .setPositiveButton("复制邮箱") { _, _ ->
                    // 获取剪贴板管理器
                    val clipboard = this.applicationContext
                        .getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    // The address is placed as plain text; if the system service isn't a
                    // ClipboardManager, nothing is copied but the toast still shows.
                    val clip = ClipData.newPlainText("联系方式", emailAddress)
                    clipboard?.setPrimaryClip(clip)
                    ToastUtils.show("已复制到剪贴板")
                } // 复制按钮
                .setNeutralButton("发送邮件") { _, _ ->
                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))
                    // The chooser lets the user pick which app handles the mailto address.
                    val chooser = Intent.createChooser(emailIntent, "请选择邮件类应用")
                    startActivity(chooser)
                } // 发送邮件按钮
                .show()
        }
    }

    private fun openAuthorizedPage(view: View?) {
        ActivityNavigator.startClass(this, AuthorizedActivity::class.java)
    }

    private fun openMinePage(view: View?) {
        ActivityNavigator.startClass(this, MineActivity::class.java)
    }
}
