/*
 * Loads the page named by the "url" extra under the "title" extra, and keeps a loading dialog up
 * until progress reaches 100. currentUrl follows navigation and is always stored without a
 * trailing slash, so it compares equal to the equally trimmed initialUrl. onBackPressed uses that
 * comparison to decide whether to step back inside the page history or to leave the activity.
 * initWebView applies the settings and attaches both clients, and onCreate calls it before the
 * first load.
 */
package top.valvanix.friendtrack.ui

import galbedex.lib.ui.LoadingDialog
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import galbedex.lib.ui.BaseSimpleBindingActivity
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.WebViewActivityBinding

class WebViewActivity : BaseSimpleBindingActivity<WebViewActivityBinding>() {
    /**
     * Set once in onCreate with one trailing slash removed; if it is empty, the activity finishes
     * at once.
     */
    private var initialUrl = ""
    /**
     * Changed by webViewClient and onBackPressed; for example "a/b/" is stored as "a/b", so it
     * matches initialUrl.
     */
    private var currentUrl = ""
    /**
     * Lazy, so it is built at the show() in onCreate; webChromeClient dismisses it.
     */
    private val loadDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private val webViewClient = object : WebViewClient() {
        // Removes only one trailing slash ("a//" becomes "a/") and loads the result itself;
        // returning true stops the WebView from also loading the untrimmed URL.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            if(currentUrl.endsWith("/")){
                currentUrl = currentUrl.substring(0,currentUrl.length-1)
            }
            if (view != null) {
                view.loadUrl(currentUrl)
            }
            return true
        }

        // Records the trimmed URL only on API N and above, then returns WebViewClient's default
        // string-overload answer, so the WebView loads the request itself.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
                if(currentUrl.endsWith("/")){
                    currentUrl = currentUrl.substring(0,currentUrl.length-1)
                }
            }
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }
    }
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // A progress of 100 means the load is complete.
            if (newProgress >= 100) {
                loadDialog.dismiss()
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.web_view_activity
    }
    override fun useLightMode(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Away from the first page, back moves within the page; on it, back closes the activity.
        if(currentUrl != initialUrl){
            if(binding.webView.canGoBack()){
                // The page gone back to becomes the current one, without a trailing slash.
                val history = binding.webView.copyBackForwardList()
                currentUrl = history.getItemAtIndex(history.currentIndex - 1).url.removeSuffix("/")
                binding.webView.goBack()
            }else{
                // With no history left, reloading the first page makes currentUrl equal
                // initialUrl, so the next back press exits.
                currentUrl = initialUrl
                binding.webView.loadUrl(currentUrl)
            }
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialUrl = intent.getStringExtra("url") ?: ""
        // An empty or missing URL closes the screen; the return skips all WebView setup.
        if(TextUtils.isEmpty(initialUrl)){
            finish()
            return
        }
        // Same one-slash trim as the clients use, so the first back-press comparison can match.
        if(initialUrl.endsWith("/")){
            initialUrl = initialUrl.substring(0,initialUrl.length-1)
        }
        currentUrl = initialUrl
        binding.tvTitle.text = intent.getStringExtra("title")
        // Settings and clients must be in place before loadUrl, or the first page loads without
        // them.
        initWebView(binding.webView,webViewClient,webChromeClient)
        loadDialog.show()
        binding.webView.loadUrl(initialUrl)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = true
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // 设置缩放
            webView.settings.setSupportZoom(true)
            // 设置此属性，可任意比例缩放。大视图模式
            webView.settings.useWideViewPort = true
            // DOM Storage
            webView.settings.domStorageEnabled = true
            // 和setUseWideViewPort(true)一起解决网页自适应问题
            webView.settings.loadWithOverviewMode = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            // 开启JavaScript自动打开窗口
            webView.settings.javaScriptCanOpenWindowsAutomatically = true

            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // 设置支持多窗口
            webView.settings.setSupportMultipleWindows(true)

            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }


    }

}
