/*
 * Runs the launch screen: it waits for the policy to be accepted, then prepares a splash ad and
 * checks auto-login in parallel, and once both are done it offers an in-app or app-market update
 * before opening the login or main screen. App info may already be cached at creation or may
 * arrive later as an EventBus string event, and handleAppInfo acts only on whichever comes first.
 * showAdAndAutoLogin starts the config fetches plus two executor tasks, and each task polls for up
 * to five seconds for the config callback. Those paths share the adFinished and loginChecked
 * flags, and completeLaunch goes on only once both are set, and only once in total.
 */
package top.valvanix.friendtrack.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import com.github.lorsavan.util.AndroidUiUtils
import com.github.lorsavan.util.FileUtils
import com.github.lorsavan.util.Logger
import com.github.router.ad.SplashAd
import com.github.pelrivio.login.MobSmsAuth
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.helper.AdHelper
import galbedex.lib.helper.AppUpdateHelper
import galbedex.lib.iter.UpdateInfoProvider
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.MarketUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.SplashActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator
import top.valvanix.friendtrack.utils.LocationHelper

/**
 * 启动页
 * 功能：广告展示、更新检查、登录状态检查
 */
class SplashActivity : BaseSimpleBindingActivity<SplashActivityBinding>() {

    /**
     * Kept so lifecycle callbacks and onDestroy can be forwarded to the ad; stays null while no ad
     * has been delivered.
     */
    private var splashAd: SplashAd? = null
    /**
     * Set when the ad step ends, whether the ad was shown, skipped by config or not allowed.
     */
    private var adFinished = false
    private var loginChecked = false
    /**
     * Read by proceedToNext to choose the login or main screen; it is only meaningful after
     * loginChecked is set.
     */
    private var needLogin = false
    private var updateHelper: AppUpdateHelper? = null
    /**
     * Stops a cached app info at creation and a later update event from both starting the flow.
     */
    private var appInfoHandled = false
    private var launchCompleted = false
    
    private val policyDialog by lazy {
        PolicyDialog(this)
    }

    override fun getLayoutId(): Int = R.layout.splash_activity

    override fun useFullScreenMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvAppName.text = AppUtils.getAppName()
        binding.tvVersion.text = "v${AppUtils.getVersionName()}"
        
        // Only the listener and non-cancelable mode are set here. The dialog is shown in
        // handleAppInfo once the policy text is known, and declining finishes the activity.
        if (!MyApplication.getInstance().getPolicyAgreed()) {
            policyDialog.listener = { agreed ->
                if (agreed) {
                    MyApplication.getInstance().agreePolicy()
                    showAdAndAutoLogin()
                } else {
                    finish()
                }
            }
            policyDialog.setCancelable(false)
        }
        // Registered before handleAppInfo runs, so an info-updated event that arrives afterwards
        // is not missed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        updateHelper = AppUpdateHelper(this, UpdateInfoProviderImpl())
        // When no info is cached yet, nothing happens until the update event arrives.
        AppUtils.getAppInfo()?.let { handleAppInfo(it) }
    }

    override fun onDestroy() {
        splashAd?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (action == "galbedex.lib.ACTION_ON_APP_INFO_UPDATED") {
            // The info is read again here and may still be null, which leads to the network
            // dialog.
            handleAppInfo(AppUtils.getAppInfo())
        }
    }

    private fun handleAppInfo(appInfo: AppInfo?) {
        if (appInfoHandled) return
        appInfoHandled = true
        // With agreement and info, the flow starts. Without info, whether or not the policy is
        // agreed, the only button opens system settings (any failure is ignored) and closes the
        // activity.
        if (MyApplication.getInstance().getPolicyAgreed()) {
            if (appInfo != null) showAdAndAutoLogin()
            else AlertDialog.Builder(this)
                .setMessage("网络不给力，请检查网络设置")
                .setPositiveButton("确定") { _, _ ->
                    try { startActivity(Intent("android.settings.SETTINGS")) } catch (e: Exception) {}
                    finish()
                }
                .setCancelable(false)
                .show()
        } else {
            if (appInfo != null) {
                // Null content is shown as empty text.
                policyDialog.showPolicyText(appInfo.policyDialogContent ?: "")
                policyDialog.show()
            } else AlertDialog.Builder(this)
                .setMessage("网络不给力，请检查网络设置")
                .setPositiveButton("确定") { _, _ ->
                    try { startActivity(Intent("android.settings.SETTINGS")) } catch (e: Exception) {}
                    finish()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun showAdAndAutoLogin() {
        // Set by the fetchAppConfig callback and read by both polling tasks through the lambdas
        // passed to them.
        var confGot = false
        LocationHelper.fetchAppConfig { confGot = true }
        LocationHelper.fetchTencentSecretKey(this)
        // Both tasks run on the executor because they block inside waitWhile.
        MyApplication.getInstance().getExecutor().execute { prepareAdFlow { confGot } }
        MyApplication.getInstance().getExecutor().execute { fetchLoginStatus { confGot } }
        AppUtils.getAppInfo()?.let { Logger.d("SplashActivity", "支持的地图：${it.supportMaps}") }
    }

    private fun prepareAdFlow(isConfGot: () -> Boolean) {
        // Blocks for up to 5 s, and then goes on even if the config never arrived.
        waitWhile({ !isConfGot() }, null)
        if (MKMP.getInstance().canAdShow()) {
            // While the provider is not initialized, initAdProvider runs again after each 100 ms
            // sleep, for up to 5 s.
            waitWhile({ MKMP.getInstance().adProvider?.isInitialized != true }, Runnable { initAdProvider() })
            // The splash ad is skipped when config disables it for the first time and no non-empty
            // login token is stored; a null or "" token both count as missing.
            if (AppUtils.getAppConfig()?.adCtrl?.disableSplashFirstTime == true &&
                AppUtils.getLoginRespData()?.tokenInfo?.token?.isNotEmpty() != true) {
                // Flag changes and completeLaunch are posted to the main thread.
                runOnUiThread { adFinished = true; completeLaunch() }
            } else runOnUiThread { showSplashAd() }
        } else runOnUiThread { adFinished = true; completeLaunch() }
    }
    
    private fun initAdProvider() {
        MKMP.getInstance().createAdProvider()
    }

    private fun showSplashAd() {
        // The ad height is the real screen height minus 70 dp; for example, a 2400 px screen at 3x
        // density gives 2400 - 210 = 2190 px.
        val picHeight = AndroidUiUtils.getRealScreenSize(this)[1] - AndroidUiUtils.dpToPx(70f)
        // The first callback stores the ad and records consent, and the second ends the ad step.
        AdHelper.loadAndShowSplashAd(this, binding.container, picHeight, false, false, 5000, { splashAdBean ->
            splashAd = splashAdBean.getAd()
            MyApplication.getInstance().setConsentGranted(true)
        }, {
            adFinished = true
            completeLaunch()
        })
    }
    
    private fun fetchLoginStatus(isConfGot: () -> Boolean) {
        waitWhile({ !isConfGot() }, null)
        // Whichever of the ad and login paths finishes last actually passes the check in
        // completeLaunch.
        MobSmsAuth.autoLogin { isLogin ->
            loginChecked = true
            needLogin = !isLogin
            completeLaunch()
        }
    }

    /**
     * Returns when the condition turns false or 5000 ms have passed, which is roughly 50 sleeps of
     * 100 ms. The elapsed time is only checked inside the loop, and interrupted sleeps are
     * ignored.
     */
    private fun waitWhile(condition: () -> Boolean, action: Runnable?) {
        val startTime = System.currentTimeMillis()
        while (condition()) {
            if (System.currentTimeMillis() - startTime >= 5000L) break
            try { Thread.sleep(100) } catch (e: Throwable) {}
            action?.run()
        }
    }

    private fun completeLaunch() {
        if (!adFinished || !loginChecked || launchCompleted) return
        launchCompleted = true
        
        val helper = updateHelper
        val info = helper?.provider?.updateInfo
        // The in-app update is offered only when the provider has info and the helper reports
        // something newer; otherwise the app-market check runs.
        if (helper != null && info != null && helper.hasNew()) {
            val builder = AlertDialog.Builder(this)
                .setTitle("发现新版本 " + info.versionName)
            // A forced update gives only exit or update, so there is no path to proceedToNext.
            if (info.force == true) {
                builder.setMessage("当前版本已被停止使用，请更新。")
                    .setNegativeButton("退出") { _, _ -> finish() }
            } else {
                // A missing file size is formatted as 0.
                builder.setMessage("文件大小：" + FileUtils.formatFileSize(info.fileSize ?: 0L, null) + "\n更新内容：\n" + info.newFeature)
                    .setNegativeButton("暂不") { _, _ -> proceedToNext() }
            }
            // In the progress dialog, "close" finishes the activity first and then cancels the
            // download.
            builder.setPositiveButton("马上更新") { _, _ ->
                val dlg = AlertDialog.Builder(this).setTitle("下载安装包").setMessage("下载进度：0%")
                    .setPositiveButton("关闭") { _, _ ->
                        finish()
                        helper.cancelDownload()
                    }.setCancelable(false).show()
                helper.download(object : AppUpdateHelper.DownloadCallback {
                    override fun onProgress(progress: Int) { dlg.setMessage("下载进度：$progress%") }
                    override fun onFail(msg: String) {
                        // The failure dialog is shown only while the activity is still alive.
                        if (!isFinishing && !isDestroyed) {
                            AlertDialog.Builder(this@SplashActivity).setMessage("更新失败")
                                .setNegativeButton("关闭") { _, _ -> finish() }
                                .setCancelable(false).show()
                        }
                    }
                })
            }.setCancelable(false).show()
        } else {
            // 检查市场更新
            showMarketUpdateDialog()
        }
    }

    private fun showMarketUpdateDialog() {
        // Both a newer market version and the prompt flag are needed. The later !! relies on this
        // check having found verOnMarket non-null, and forceUpdate true hides the skip button.
        if (AppUtils.hasNewVersionOnMarket() && AppUtils.getAppInfo()?.verOnMarket?.prompt == true) {
            AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage("新版本已在应用商店发布，为了获得新的功能、更好的性能和体验，建议前往更新")
                .setCancelable(false)
                .apply {
                    if (AppUtils.getAppInfo()!!.verOnMarket!!.forceUpdate != true) {
                        setNegativeButton("暂不更新") { _, _ -> proceedToNext() }
                    }
                }
                .setPositiveButton("前往更新") { _, _ ->
                    MarketUtil.navigateToAppMarket(this)
                    finish()
                }
                .show()
        } else {
            proceedToNext()
        }
    }

    private fun proceedToNext() {
        if (needLogin) {
            ActivityNavigator.startLogin(this)
        } else {
            ActivityNavigator.startMain(this)
        }
        // The splash is finished on both routes, so it is never left underneath the next screen.
        finish()
    }

    /**
     * Consuming Home and Back keeps the key path from leaving the splash.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarding to the ad does nothing until an ad has been stored.
        splashAd?.onActivityPause()
    }

    override fun onRestart() {
        super.onRestart()
        splashAd?.onActivityRestart()
    }

    override fun onResume() {
        super.onResume()
        splashAd?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        splashAd?.onActivityStop()
    }

    /**
     * Reads the latest version info from the current app info on each call, so it reflects any
     * later info update.
     */
    private class UpdateInfoProviderImpl : UpdateInfoProvider {
        override fun getUpdateInfo(): UpdateInfo? {
            return AppUtils.getAppInfo()?.latestVerInfo
        }
    }
}
