/*
 * Starts WebViewActivity with url and title extras and checks the title bar's text and the URL the
 * WebView last loaded. A second start with a null url must finish at once.
 */
package top.valvanix.friendtrack.ui

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.R

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private fun start(url: String?) = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url).putExtra("title", "隐私政策")).setup().get()

    @Test
    fun theUrlIsLoadedUnderItsTitleAndNoUrlClosesTheScreen() {
        val activity = start("http://127.0.0.1:18080/policy.html/")
        assertEquals("隐私政策", activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // The assertion expects the passed URL without its trailing slash.
        assertEquals("http://127.0.0.1:18080/policy.html", shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        // A null url extra makes the activity finish during setup.
        assertTrue(start(null).isFinishing)
    }
}
