/*
 * Shows one of two agreement pages in a WebView, chosen by the type extra, with radio buttons to
 * switch between them and a confirm bar that can be hidden. Confirming records acceptance under
 * "readprotocol" in SPUtils, opens the main screen and closes this one; the back and finish
 * controls just close the activity. Links tapped inside a page load in the same WebView.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.viewmodel.EmptyViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.SPUtils;

@Route(path = JumpUtils.WEB)
public class WebActivity extends BaseActivity<EmptyViewModel> {

    /**
     * Filled from the intent; 0 opens the user agreement, and any other value opens the privacy
     * policy.
     */
    int type;
    /**
     * Also filled from the intent; true shows the ll_comfirm bar with its confirm and finish
     * buttons.
     */
    boolean isShowComfirm;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_user_protocol)
    RadioButton rbUserProtocol;
    @BindView(R.id.rb_privacy_protocol)
    RadioButton rbPrivacyProtocol;
    @BindView(R.id.ll_comfirm)
    LinearLayout llComfirm;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_finsh)
    TextView tvFinsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean useLightMode() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads the page that matches the checked button, adding the app name as the n query
        // parameter.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_user_protocol:
                    webview.loadUrl("https://www.appvendor.example/phonelocation/user-agreement.html?n=" + AppInfoUtils.getAppName());
                    break;
                case R.id.rb_privacy_protocol:
                    webview.loadUrl("https://www.appvendor.example/phonelocation/app-policy.html?n=" + AppInfoUtils.getAppName());
                    break;
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initData() {
        initWebview();
        // The page is loaded and its radio button is checked, so the selection matches the content
        // that opens first.
        if (type == 0) {
            webview.loadUrl("https://www.appvendor.example/phonelocation/user-agreement.html?n=" + AppInfoUtils.getAppName());
            rbUserProtocol.setChecked(true);
        } else {
            webview.loadUrl("https://www.appvendor.example/phonelocation/app-policy.html?n=" + AppInfoUtils.getAppName());
            rbPrivacyProtocol.setChecked(true);
        }
        // Without the extra, the bar is gone and back is the only way out.
        if (isShowComfirm) {
            llComfirm.setVisibility(View.VISIBLE);
        } else {
            llComfirm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewModel() {

    }

    @OnClick({R.id.tv_comfirm, R.id.tv_finsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                // Acceptance is recorded before going to the main screen, and this activity
                // finishes so back does not return to it.
                SPUtils.setParam("readprotocol", true);
                JumpUtils.goMain();
                finish();
                break;
            case R.id.tv_finsh:
                finish();
                break;
        }
    }

    /**
     * Runs at the start of initData, before the first loadUrl, so these settings apply to it.
     * JavaScript is on, pages fit the screen width, zoom is off and cached copies are preferred.
     */
    void initWebview() {

        //隐藏滚动条
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and only goes to
        // the network when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Loading each link here and returning true keeps navigation inside this WebView instead
        // of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
