/*
 * Shows the page named by the "url" intent extra under a title bar set from "title_text",
 * finishing at once when the url is missing or empty. The start url and currentUrl are both kept
 * without a trailing slash so onBackPressed can compare them: back walks the web history or
 * returns to the start page, and leaves only when already there. The WebViewClient updates
 * currentUrl on link navigation, and the WebChromeClient hides the loading dialog shown in
 * onCreate once progress reaches 100. initWebView applies the settings and attaches both clients
 * before the first load.
 */
package galbedex.lib.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.lorsavan.util.AndroidUiUtils
import galbedex.lib.R
import galbedex.lib.databinding.BasemoduleWebviewActivityBinding

class WebViewActivity :  BaseSimpleBindingActivity<BasemoduleWebviewActivityBinding>()  {

    /**
     * Start page with any single trailing slash removed; the back button leaves the activity only
     * when currentUrl equals it.
     */
    private var url: String = ""
    /**
     * Page treated as showing now, kept in the same trimmed form as url so equal pages compare
     * equal.
     */
    private var currentUrl: String = ""

    /**
     * Built on first use, which is the show call in onCreate.
     */
    private val loadDialog: LoadingDialog  by  lazy {
        LoadingDialog(this)
    }

    override fun getLayoutId(): Int { return R.layout.basemodule_webview_activity }

    override fun onBackPressed() {
        if (currentUrl != url) {
            if (binding.webView.canGoBack()) {
                // The page gone back to becomes the current one, trimmed as above.
                val history = binding.webView.copyBackForwardList()
                // canGoBack means an earlier entry exists, so currentIndex - 1 is at least 0.
                currentUrl = history.getItemAtIndex(history.currentIndex - 1).url.removeSuffix("/")
                binding.webView.goBack()
            } else {
                // With no history left, the start page is reloaded; the next back press then finds
                // currentUrl equal to url and finishes.
                currentUrl = url
                binding.webView.loadUrl(currentUrl)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun useTransparentStatusBar(): Boolean {
        return true
    }

    override fun useLightMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener { finish() }
        binding.titleView.setText(getIntent().getStringExtra("title_text"));
        // Status bar is transparent, so the title bar is pushed down by its height less 6 dp; a 72
        // px bar at density 3 gives 72 - 18 = 54 px.
        var lp = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = AndroidUiUtils.getStatusBarHeight() - AndroidUiUtils.dpToPx(6f)

        url = getIntent().getStringExtra("url").orEmpty()
        // orEmpty turns a missing extra into "", so both absent and empty urls finish here before
        // any WebView setup.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        if (url.endsWith("/")) {
            url = url.substring(0, url.length - 1);
        }

        currentUrl = url
        binding.titleView.setText(getIntent().getStringExtra("title_text"));
        // Both clients are property initializers, so they already exist even though declared below
        // onCreate.
        initWebView(binding.webView, webViewClient, chromeClient)

        // Shown before loading starts; chromeClient dismisses it when progress reaches 100.
        loadDialog.show()

        binding.webView.loadUrl(url)
    }

    override fun onDestroy() {
        // WebView is destroyed before the base class tears the activity down.
        binding.webView.destroy()
        super.onDestroy()
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {

        // Older overload: records the trimmed target, loads it itself in the same view and returns
        // true so the WebView does not load it a second time.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url.orEmpty()
            if (currentUrl.endsWith("/")) {
                currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }
            view?.loadUrl(currentUrl)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Android版本变量
            val version = Build.VERSION.SDK_INT
            // 因为该方法在 Android 7.0 才加入，所以要先判断版本
            if (version >= Build.VERSION_CODES.N) {
                // currentUrl follows each link, so back presses compare against the latest page.
                currentUrl = request?.url.toString()
                if (currentUrl.endsWith("/")) {
                    currentUrl = currentUrl.substring(0, currentUrl.length - 1)
                }
            }
            // Calls the base WebViewClient string overload, not the one above, which returns false
            // so the WebView loads the untrimmed request itself.
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }

    }

    private val chromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Runs for every page load, so the dialog is dismissed after each completed load, not
            // only the first.
            if (newProgress >= 100) {
                loadDialog.dismiss()
            }
        }

    }

    companion object {

        /**
         * 初始化WebView
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.getSettings().setJavaScriptEnabled(true)
            webView.getSettings().setAllowFileAccess(true)
            // 文件URL中的脚本不可访问其他文件或其他来源
            webView.getSettings().setAllowFileAccessFromFileURLs(false)
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false)
            // Every load goes to the network instead of the HTTP cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
            // 支持缩放
            webView.getSettings().setSupportZoom(true)
            webView.getSettings().setUseWideViewPort(true)
            webView.getSettings().setDomStorageEnabled(true)
            webView.getSettings().setLoadWithOverviewMode(true)
            // 设置内置的缩放控件。
            webView.getSettings().setBuiltInZoomControls(true)
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            webView.getSettings().setDisplayZoomControls(false)
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
            // A secure page will not load insecure http subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            webView.getSettings().setSupportMultipleWindows(true)
            webView.setWebChromeClient(webChromeClient)
            webView.setWebViewClient(webViewClient)
        }
    }

}
