/*
 * Announces version 1.1.8 (code 20) with a 200,000-byte package on the StubServer, then launches
 * the splash and checks the update flow. It expects an offer dialog titled with the new version
 * and a download whose progress reaches 100%. It also expects a view intent for the package, whose
 * file in the external cache must match the served bytes.
 */
package top.valvanix.friendtrack.ui.splash

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import friendtrack.stubserver.StubServer
import friendtrack.stubserver.UpdatePackage
import galbedex.lib.entity.UpdateInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.MyApplication
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    companion object {
        /**
         * The bytes are deterministic and not constant, so the downloaded file can be compared
         * byte for byte.
         */
        val apk = ByteArray(200_000) { (it * 31 % 251).toByte() }

        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start(18080)
            StubServer.reset()
            UpdatePackage.announce(UpdateInfo("top.valvanix.friendtrack", 20, "1.1.8", newFeature = "更快"), apk)
        }
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedAndInstalled() {
        MyApplication.getInstance().agreePolicy()
        // Allows package installs, so the flow reaches the install intent without stopping at the
        // permission check.
        shadowOf(Launch.app.packageManager).setCanRequestPackageInstalls(true)
        val splash = Launch.launcher() as SplashActivity
        assertTrue(Launch.run(60_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("发现新版本 1.1.8", offer.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The splash stays open while the offer is showing.
        assertTrue(!splash.isFinishing)

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val app = shadowOf(Launch.app)
        var install: Intent? = null
        // nextStartedActivity consumes the intent, so the first non-null result is kept across
        // polls.
        assertTrue(Launch.run(30_000) { install = install ?: app.nextStartedActivity; install != null })
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        val progress = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("下载进度：100%", progress.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The file is found by the install URI's last path segment inside the splash's external
        // cache dir.
        val file = File(splash.externalCacheDir, install!!.data!!.lastPathSegment!!)
        assertArrayEquals(apk, file.readBytes())
    }
}
