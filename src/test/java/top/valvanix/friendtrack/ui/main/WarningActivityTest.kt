/*
 * Checks the warning screen. Every media source reports a 3 s length, so the alarm player can play
 * under Robolectric. The test reads the private player by reflection. It checks that the alarm
 * button plays at full music volume and stops on a second tap. It then changes the help number
 * through a dialog, checks that it is saved, and confirms that tapping it opens the dialer for the
 * new number.
 */
package top.valvanix.friendtrack.ui.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R

@RunWith(RobolectricTestRunner::class)
class WarningActivityTest {

    /**
     * Searches depth-first for the first EditText, since the dialog's input field is found without
     * knowing its id.
     */
    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    @Test
    fun alarmPlaysAndStopsAndTheChangedHelpNumberIsDialled() {
        // MediaInfo(3_000, 0) gives every source a 3000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
        val activity = Robolectric.buildActivity(WarningActivity::class.java).setup().get()
        val player = WarningActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(activity) as MediaPlayer
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val callHelp = activity.findViewById<TextView>(R.id.tvCallHelp)!!
        // Until changed, the help number is 110.
        assertEquals("拨打110求救", callHelp.text.toString())

        activity.findViewById<TextView>(R.id.tvPlayAlarm)!!.performClick()
        assertTrue(player.isPlaying)
        // Playing raises the music stream to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        activity.findViewById<TextView>(R.id.tvPlayAlarm)!!.performClick()
        assertFalse(player.isPlaying)

        activity.findViewById<TextView>(R.id.tvModifyHelpNum)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.editText()!!.setText("120")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("拨打120求救", callHelp.text.toString())
        // The new number is saved under help_phone_num.
        assertEquals("120", MyApplication.mmkv().decodeString("help_phone_num"))
        callHelp.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        // ACTION_DIAL only fills in the number in the dialer; nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:120", dial.dataString)
    }
}
