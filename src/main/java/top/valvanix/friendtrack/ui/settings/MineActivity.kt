/*
 * Account screen with three actions: cancel the account, open the refund screen, and re-pull the
 * nickname and avatar through third-party login. The cancel and update flows share one
 * LoadingDialog. Each flow sets the dialog's message, shows it before the async work starts, and
 * dismisses it on every callback path. The update flow runs from WXLogin.login to
 * WeChatLoginCallback.onSuccess, then to updateUserInfo, then to WeChatUpdateCallback. That last
 * step writes the returned nickname into the ViewModel, and the layout is bound to it.
 */
package top.valvanix.friendtrack.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.github.dormedor.auth.LoginCallback
import com.github.dormedor.auth.WXLogin
import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.ToastUtils
import com.github.pelrivio.login.MobSmsAuth
import galbedex.lib.ui.LoadingDialog
import galbedex.lib.MKMP
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.MineActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class MineActivity : BaseBindingActivity<MineViewModel, MineActivityBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel

        binding.ivBack.setOnClickListener {
            finish()
        }

        // This dialog is created once and reused by both flows. Its message is set again before
        // each show.
        val dialog = LoadingDialog(this)

        // 注销账号
        binding.tvCancelAccount.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("警告")
                .setMessage("注销账号将删除当前账号并清除所有数据，数据删除后无法恢复！确定注销吗？")
                .setPositiveButton("确定") { _, _ ->
                    dialog.setMessage("正在注销...")
                    dialog.show()
                    // The callback receives whether deletion succeeded. On success it logs out of
                    // SMS auth, opens login, closes this screen and SettingsActivity, and posts an
                    // event asking the main activity to finish. On failure the dialog is only
                    // dismissed.
                    viewModel.deleteAccount {
                        dialog.dismiss()
                        if (it) {
                            MobSmsAuth.logout()
                            ActivityNavigator.startLogin(this)
                            finish()
                            AppHolder.getInstance().finishActivity(SettingsActivity::class.java.name)
                            EventBus.getDefault().post(AppConstants.ACTION_ON_FINISH_MAIN_ACTIVITY)
                        }
                    }
                }.setNegativeButton("取消", null).show()
        }

        // 退款
        binding.tvRefund.setOnClickListener {
            ActivityNavigator.startClass(this, RefundActivity::class.java)
        }

        // 更新微信用户信息
        var wxLogin: WXLogin? = null
        // The key comes from the openPlatformApps entry whose platform is "WeiXin". If there is no
        // app info, no such entry, or an empty key, wxLogin stays null.
        val appKey = AppUtils.getAppInfo()?.openPlatformApps?.find { e ->
            e.platform == "WeiXin"
        }?.appKey
        if (appKey != null && appKey.isNotEmpty()) {
            wxLogin = WXLogin(this, appKey)
        }
        val callback = WeChatLoginCallback(dialog, this)
        binding.tvUpdateInfo.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("当前为第三方授权登录，昵称与头像均从第三方拉取，如需立即获取最新的信息需第三方授权APP重新登录，否则只能拉取到大约4小时前信息。")
                .setPositiveButton("拉取并更新") { _, _ ->
                    dialog.setMessage("请求授权...")
                    dialog.show()
                    // When wxLogin is null, the safe call yields null and the elvis branch
                    // dismisses the dialog at once, so it does not stay open.
                    wxLogin?.login(this, callback) ?: dialog.dismiss()
                }.setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * This is a nested class rather than an inner one, so it is given the dialog and activity
     * explicitly. It uses the activity to reach its ViewModel later.
     */
    class WeChatLoginCallback(
        private val loadDialog: LoadingDialog,
        private val activity: MineActivity
    ) : LoginCallback.TencentLoginCallback {

        /**
         * The dialog stays open with a new message. Only the nickname and figureUrl from the login
         * result are sent, in a fresh UserInfo.
         */
        override fun onSuccess(req: TencentLoginReq) {
            loadDialog.setMessage("更新中...")
            MKMP.getInstance().api().updateUserInfo(UserInfo().apply {
                nickname = req.nickname
                figureUrl = req.figureUrl
            }, WeChatUpdateCallback(loadDialog, activity, req))
        }

        /**
         * Both the error path and the cancel path must dismiss the dialog, because no further
         * callback follows them.
         */
        override fun onError(code: Int, msg: String?) {
            loadDialog.dismiss()
            ToastUtils.show("用户信息拉取失败")
        }

        override fun onCancel() {
            loadDialog.dismiss()
            ToastUtils.show("授权取消")
        }

        class WeChatUpdateCallback(
            private val loadDialog: LoadingDialog,
            private val activity: MineActivity,
            private val req: TencentLoginReq
        ) : RespDataCallback<UserInfo> {
            /**
             * The dialog is dismissed first on every path. A failure shows the server message and
             * returns early. On success the nickname comes from the returned data and may be null.
             */
            override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
                loadDialog.dismiss()
                if (!success) return ToastUtils.show(msg)
                activity.viewModel.nickname.value = data?.nickname
                ToastUtils.show("更新成功")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun useLightMode(): Boolean {
        return true
    }
}
