/*
 * Runs the launch screen: it gates startup on a privacy-policy choice, shows a splash ad, fetches
 * remote config, and then either logs in with stored credentials or opens the login screen. The ad
 * path and the config request run in parallel. Each sets its own flag (adShown, configGot) and
 * calls checkConfigAndLogin, which does nothing until both flags are true, so whichever finishes
 * second triggers the login step. The login result observer then navigates to the main or login
 * screen and finishes this activity, and lifecycle calls are forwarded to the splash ad whenever
 * one exists.
 */
package com.hc.friendtrack.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.wandersnail.commons.util.UiUtils;
import cn.wandersnail.router.SplashAd;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AdHelper;
import com.hc.friendtrack.App;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.dialog.PrivacyPolicyDialog;
import com.hc.friendtrack.ui.viewmodel.LoginViewModel;
import com.hc.friendtrack.utils.IPGeoUtil;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.SPUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.Map;

public class StartActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Written on a background thread in showAd and read on the UI thread and in the lifecycle
     * methods, hence volatile; it stays null while creation is running or when no ad is created.
     */
    private volatile SplashAd splashAd;
    /**
     * Both flags only ever change from false to true; login starts once both are set.
     */
    private boolean adShown = false;
    private boolean configGot = false;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When the stored flag is false or absent, the dialog comes first and the ad and config
        // steps wait for the user's answer; declining closes the activity with nothing else
        // started.
        boolean policyShown = MMKV.defaultMMKV().decodeBool("policy_shown");
        if (!policyShown) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setListener(agreed -> {
                if (agreed) {
                    App.getInstance().agreePolicy();
                    showAd();
                } else {
                    finish();
                }
            });
            dialog.show();
        } else {
            showAd();
        }
    }

    private void showAd() {
        // Ad creation starts only after the IP geo callback fires and runs off the UI thread; its
        // result is then handled back on the UI thread.
        IPGeoUtil.INSTANCE.getClientIpGeo(() -> {
            new Thread(() -> {
                splashAd = AdHelper.createSplashAd(this, container, UiUtils.getDisplayScreenHeight(), 0L);
                runOnUiThread(() -> {
                    // With no ad to show, the ad step counts as finished at once, so startup waits
                    // only for the config.
                    if (splashAd == null) {
                        adShown = true;
                        checkConfigAndLogin();
                    } else {
                        splashAd.show(() -> {
                            adShown = true;
                            checkConfigAndLogin();
                            return null;
                        });
                    }
                });
            }).start();
            return null;
        });
        // Starts the config request right away, without waiting for the geo lookup or the ad.
        viewModel.findConfig();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViewModel() {
        // Either outcome leaves this screen: success opens the main screen, while failure shows
        // the server message and opens the login screen.
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                JumpUtils.goMain();
            } else {
                ToastUtils.showToast(response.getMessage());
                JumpUtils.goLogin();
            }
            finish();
        });
        viewModel.configLiveData.observe(this, response -> {
            // Set before success is checked, so a failed config request still lets startup
            // continue.
            configGot = true;
            if (response.isSuccess()) {
                Map<String, String> data = response.getData().getResultMap();
                // Reset to false before the map is read so that a value saved on an earlier launch
                // does not carry over; only the exact string "1" turns it on, and a missing key,
                // an empty value or anything else leaves it false.
                SPUtils.setParam("isShowVerification", false);
                // 取出验证码状态
                if (data.containsKey("isVerification")) {
                    String isVerification = data.get("isVerification");
                    if (!TextUtils.isEmpty(isVerification) && "1".equals(isVerification)) {
                        SPUtils.setParam("isShowVerification", true);
                    }
                }
                checkConfigAndLogin();
            } else {
                // On failure the stored isShowVerification is left untouched, and startup still
                // continues after the toast.
                ToastUtils.showToast("服务器错误");
                checkConfigAndLogin();
            }
        });
    }

    /**
     * Called from both the ad path and the config path; the early return makes the first call a
     * no-op, so login starts only after both are done. An empty stored name or password goes
     * straight to the login screen; otherwise the result arrives through loginLiveData.
     */
    private void checkConfigAndLogin() {
        if (!adShown || !configGot) {
            return;
        }
        // 拿出name和password
        String mName = APPConfig.getUserName();
        String mPwd = APPConfig.getUserPassword();
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mPwd)) {
            JumpUtils.goLogin();
            finish();
        } else {
            viewModel.login(mName, mPwd);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad may still be null here while creation runs on the background thread, in which
        // case the call is skipped.
        if (splashAd != null) {
            splashAd.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (splashAd != null) {
            splashAd.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (splashAd != null) {
            splashAd.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Swallow back/home until the splash ad has finished
            return !adShown || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
