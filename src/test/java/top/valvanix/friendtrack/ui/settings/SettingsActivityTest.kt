/*
 * Checks SettingsActivity against a StubServer on port 18080, which is given an ICP record once
 * for the class. The tests cover the masked phone, nickname, version and ICP text, and the web
 * pages opened for the policy and the agreement. They also cover the contact dialog's three
 * buttons, the case with no contact, and logout. Each test starts from SignedInUser.signIn().
 * Logout's event is caught by registering this test object on the default EventBus around the
 * click.
 */
package top.valvanix.friendtrack.ui.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import friendtrack.stubserver.StubServer
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.ui.SignedInUser
import top.valvanix.friendtrack.ui.WebViewActivity
import top.valvanix.friendtrack.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start(18080)
            StubServer.reset()
            // Set before any activity is built, so the screen's ICP text can come from this app
            // info.
            StubServer.appInfo.icpApp = "粤ICP备00000001号"
        }
    }

    @Before
    fun signIn() = SignedInUser.signIn()

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Clicks a button of the newest AlertDialog and idles the main looper so the button's work has
     * run before the assertions.
     */
    private fun button(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsMaskedPhoneNicknameVersionAndIcp() {
        val vm = settings().viewModel
        // The phone keeps its first 3 and last 4 digits, and the middle 4 become asterisks.
        assertEquals("138****0001", vm.notice.value)
        assertEquals("Tom", vm.hint.value)
        assertEquals("APP版本：1.1.7", vm.version.value)
        assertEquals("粤ICP备00000001号", vm.icpRecord.value)
    }

    @Test
    fun policyAndAgreementOpenInTheWebView() {
        val s = settings()
        s.binding.tvPolicy.performClick()
        val policy = shadowOf(s).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        assertEquals(StubServer.appInfo.policyUrl, policy.getStringExtra("url"))
        s.binding.tvAgreement.performClick()
        assertEquals(StubServer.appInfo.agreementUrl, shadowOf(s).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun contactDialogCopiesMailsAndCloses() {
        val s = settings()
        s.binding.tvContact.performClick()
        button(DialogInterface.BUTTON_POSITIVE)
        // The positive button copies the contact mail to the clipboard.
        val clip = (s.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("service@friendtrack.local", clip.getItemAt(0).text)
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
        s.binding.tvContact.performClick()
        button(DialogInterface.BUTTON_NEUTRAL)
        // The neutral button starts an intent that wraps the mailto intent in EXTRA_INTENT, as a
        // chooser does.
        val mail = shadowOf(s).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:service@friendtrack.local", mail.dataString)
        s.binding.tvContact.performClick()
        button(DialogInterface.BUTTON_NEGATIVE)
        // The negative button only closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun contactWithoutEmailShowsNothing() {
        // With no contact in the app info, the click shows no dialog at all, so the latest dialog
        // stays null.
        AppUtils.getAppInfo()!!.contact = null
        settings().binding.tvContact.performClick()
        assertNull(ShadowDialog.getLatestDialog())
    }

    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(action: String) {
        events += action
    }

    @Test
    fun logoutReturnsToLoginAndFinishesMain() {
        val s = settings()
        EventBus.getDefault().register(this)
        s.binding.btnLogout.performClick()
        // Unregistered right after the click, so this only passes if the event is posted during
        // the click itself.
        EventBus.getDefault().unregister(this)
        assertEquals(LoginActivity::class.java.name, shadowOf(s).nextStartedActivity.component!!.className)
        assertTrue(s.isFinishing)
        assertNull(AppUtils.getLoginRespData())
        // Logout also posts the action that finishes the main activity.
        assertTrue("top.valvanix.friendtrack.ACTION_ON_FINISH_MAIN_ACTIVITY" in events)
    }
}
