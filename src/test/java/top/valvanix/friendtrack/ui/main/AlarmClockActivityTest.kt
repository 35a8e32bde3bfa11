/*
 * Checks the water reminder end to end. The activity's toggle and first row produce saved alarm
 * info that is read back. MainActivity and TimerService are then created, and the first reminder's
 * time is rewritten to the current minute in storage. A time-tick broadcast makes the service show
 * the reminder dialog and vibrate, and the dialog's close button dismisses it.
 */
package top.valvanix.friendtrack.ui.main

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.service.TimerService
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AlarmClockActivityTest {

    @Test
    fun savedReminderIsShownWhenTheTimerTicksAtItsTime() {
        val app = RuntimeEnvironment.getApplication()
        val alarm = Robolectric.buildActivity(AlarmClockActivity::class.java).setup().get()
        alarm.findViewById<View>(R.id.toggleDrinkWater)!!.performClick()
        alarm.findViewById<RecyclerView>(R.id.rvDrinkWater)!!.getChildAt(0).performClick()
        val saved = AlarmClockActivity.getAlarmClockInfo()!!
        assertTrue(saved.drinkWater)
        assertFalse(saved.takeMedicine)
        // The default water reminders are nine times, two hours apart, from 6:00 to 22:00.
        assertEquals(listOf("6:00", "8:00", "10:00", "12:00", "14:00", "16:00", "18:00", "20:00", "22:00"), saved.drinkWaterItems.map { it.time })
        assertEquals(listOf(true, false), saved.drinkWaterItems.take(2).map { it.enabled })

        // MainActivity is built so a screen exists for the reminder dialog, and TimerService is
        // created so something receives the tick.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildService(TimerService::class.java).create()
        // Before any reminder is due, no dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        // The first reminder moved to this minute, as if the clock had reached it.
        saved.drinkWaterItems[0].time = SimpleDateFormat("H:mm", Locale.ENGLISH).format(System.currentTimeMillis())
        // The JSON goes under the same key the activity saved to, replacing what the timer reads
        // on the next tick.
        MyApplication.mmkv().encode("AlarmClockActivity_DATA", MyApplication.getGson().toJson(saved))
        // ACTION_TIME_TICK is the once-a-minute broadcast; sending it makes the check run now.
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("您该喝水了~", dialog.findViewById<TextView>(R.id.tv)!!.text.toString())
        assertTrue(shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isVibrating)
        dialog.findViewById<View>(R.id.ivClose)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
