/*
 * Opens LocationShareActivity through JumpUtils with a fixed address and taps its share options,
 * checking the clipboard, toasts and started intents. click first clears recorded toasts, then
 * runs the looper 100 ms after the tap. It returns the next intent the activity started, or null,
 * so each assertion sees only what that one tap produced.
 */
package com.hc.friendtrack.ui.activity.family

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import com.hc.friendtrack.OldApp
import com.hc.friendtrack.R
import com.hc.friendtrack.utils.JumpUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.ui.friend.Accounts

/** Sharing an address: copied, offered to the chooser, sent to QQ when installed, WeChat missing reported. */
@RunWith(RobolectricTestRunner::class)
class LocationShareActivityTest {
    private val address = "湖北省武汉市江汉路1号"
    private lateinit var share: LocationShareActivity

    @Before
    fun setUp() {
        OldApp.reset()
        JumpUtils.goLocationShare(address)
        share = OldApp.follow(LocationShareActivity::class.java)
    }

    private fun click(id: Int): Intent? {
        ShadowToast.reset()
        share.requireViewById<View>(id).performClick()
        Launch.run(100)
        return shadowOf(share).nextStartedActivity
    }

    @Test
    fun copiedAndOfferedToTheChooser() {
        click(R.id.ll_copy)
        val clipboard = share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item holds the address text unchanged.
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("当前位置已经复制", ShadowToast.getTextOfLatestToast())

        val chooser = click(R.id.ll_other)!!
        // The other option wraps a send intent in a system chooser. The address travels as
        // EXTRA_TEXT of the wrapped intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(address, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sentToQqWhenInstalledAndWeChatMissingReported() {
        // No WeChat package is installed in the shadow package manager, so the tap starts nothing
        // and only shows a toast.
        assertEquals(null, click(R.id.ll_wechat))
        assertEquals("手机未安装微信", ShadowToast.getTextOfLatestToast())

        // Registering the QQ package in the shadow package manager is what lets the QQ option
        // start an intent aimed at it.
        shadowOf(Launch.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val qq = click(R.id.ll_qq)!!
        assertEquals("com.tencent.mobileqq", qq.component!!.packageName)
        assertEquals(address, qq.getStringExtra(Intent.EXTRA_TEXT))
    }
}
