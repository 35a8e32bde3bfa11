package top.valvanix.friendtrack.ui.splash

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import friendtrack.stubserver.StubServer
import galbedex.lib.entity.UpdateInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.MyApplication

@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start(18080)
            StubServer.reset()
            StubServer.appInfo.latestVerInfo = UpdateInfo("top.valvanix.friendtrack", 20, "1.1.8", fileSize = 1024, newFeature = "更快")
        }
    }

    @Test
    fun aNewerVersionIsOffered() {
        MyApplication.getInstance().agreePolicy()
        val splash = Launch.launcher() as SplashActivity
        assertTrue(Launch.run(60_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 1.1.8", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(!splash.isFinishing)
    }
}
