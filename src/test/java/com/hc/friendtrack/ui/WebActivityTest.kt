/*
 * Drives WebActivity under Robolectric along two entries. A routed start through JumpUtils shows
 * the policy page with a confirm bar, and a plain intent shows the agreement without one. Both
 * tests read the WebView's last loaded URL from its shadow, so the assertions check which page was
 * requested, not what was rendered.
 */
package com.hc.friendtrack.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.hc.friendtrack.R
import com.hc.friendtrack.ui.activity.setting.WebActivity
import com.hc.friendtrack.utils.JumpUtils
import com.hc.friendtrack.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.Launch

/** The other version's agreement and policy page. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * Reads the URL the shadow WebView was last asked to load. The !! fails the test at once if
     * the layout has no webview.
     */
    private fun url(web: WebActivity) = shadowOf(web.findViewById<WebView>(R.id.webview)!!).lastLoadedUrl

    @Test
    fun itsPathOpensThePolicyWithAConfirmThatRecordsTheReading() {
        ARouter.init(Launch.app) // as the old version's application did
        // The route only records a start on the application shadow. The next line takes that
        // intent and starts the activity through Launch.start.
        JumpUtils.goWeb(1, true)
        val web = Launch.start(shadowOf(Launch.app).nextStartedActivity) as WebActivity
        assertTrue(url(web).contains("app-policy.html"))
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.ll_comfirm)!!.visibility)
        // Tapping the protocol tab loads another page into the same WebView, so its last URL
        // changes.
        web.findViewById<View>(R.id.rb_user_protocol)!!.performClick()
        assertTrue(url(web).contains("user-agreement.html"))
        web.findViewById<View>(R.id.tv_comfirm)!!.performClick()
        // Confirm must store readprotocol as true before finishing. The default of false makes a
        // missing write fail here.
        assertEquals(true, SPUtils.getParam("readprotocol", false))
        assertTrue(web.isFinishing)
        Launch.run(100) // the click guard's re-enabling runs on the main looper
    }

    @Test
    fun byDefaultTheAgreementWithoutConfirm() {
        val web = Launch.start(Intent(Launch.app, WebActivity::class.java)) as WebActivity
        assertTrue(url(web).contains("user-agreement.html"))
        assertEquals(View.GONE, web.findViewById<View>(R.id.ll_comfirm)!!.visibility)
        web.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(web.isFinishing)
    }
}
