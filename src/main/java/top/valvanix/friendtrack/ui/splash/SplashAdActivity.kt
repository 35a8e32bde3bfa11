/*
 * Displays a full-screen splash ad beneath the app name and version, then closes itself when the
 * ad helper reports it is done. The loaded ad is kept in splashAd so the activity's lifecycle
 * events can be forwarded to it and it can be destroyed with the activity. Each forward is skipped
 * while no ad has loaded.
 */
package top.valvanix.friendtrack.ui.splash

import android.os.Bundle
import android.view.KeyEvent
import com.github.lorsavan.util.AndroidUiUtils
import com.github.router.ad.SplashAd
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.utils.AppUtils
import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.SplashActivityBinding

class SplashAdActivity :
    BaseSimpleBindingActivity<SplashActivityBinding>() {
    private var splashAd: SplashAd? = null
    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun useFullScreenMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvAppName.text = AppUtils.appName
        binding.tvVersion.text = "v${AppUtils.versionName}"
        val container = binding.container
        // The ad area's height is the real screen height minus 70dp; for example, 2400 px minus
        // 210 px at density 3 gives 2190 px. The first lambda receives the load result, and the
        // trailing lambda finishes the activity.
        AdHelper.loadAndShowSplashAd(this,
            container,
            AndroidUiUtils.getRealScreenSize(this)[1] - AndroidUiUtils.dpToPx(70f),
            false,
            false,
            5000,
            {
                splashAd = it.ad
                // The show time is stored under MAIN_SPLASH_AD_SHOWING_MILLIS only when an ad was
                // actually returned.
                if (splashAd != null) {
                    MyApplication.mmkv()
                        .encode(AppConstants.MAIN_SPLASH_AD_SHOWING_MILLIS, System.currentTimeMillis())
                }
            }) { finish() }
    }

    override fun onDestroy() {
        // Releases the ad before the activity tears down.
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Consuming these keys stops back from closing the splash before the ad finishes.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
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
}
