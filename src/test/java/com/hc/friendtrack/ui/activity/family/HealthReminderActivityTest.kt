/*
 * Checks that HealthReminderActivity keeps its switches and selected periods. One instance changes
 * them and is torn down through pause, stop and destroy, and a fresh instance must show the saved
 * state. open builds and sets up the activity, then runs the looper 200 ms so the row lists are
 * laid out. row reads a RecyclerView child by index and fails fast with !! when the child is
 * missing.
 */
package com.hc.friendtrack.ui.activity.family

import android.widget.CheckBox
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.hc.friendtrack.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.valvanix.friendtrack.Launch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class HealthReminderActivityTest {
    private fun open() = Robolectric.buildActivity(HealthReminderActivity::class.java).setup().also { Launch.run(200) }

    private fun HealthReminderActivity.row(list: Int, i: Int) = findViewById<RecyclerView>(list)!!.getChildAt(i)!!

    @Test
    fun switchesAndPeriodsAreSavedAndShownAgain() {
        val first = open()
        with(first.get()) {
            // Row 2 of the first list shows 11:30 before anything is changed.
            assertEquals("11:30", row(R.id.recyclerview1, 2).findViewById<TextView>(R.id.tv_time)!!.text)
            findViewById<ToggleButton>(R.id.toggle1)!!.performClick()
            // Tapping row 2 selects it, and afterwards it is the only checked row in the first
            // list.
            row(R.id.recyclerview1, 2).performClick()
            Launch.run(200)
        }
        // The first instance is destroyed before the second opens, so the state must come back
        // from storage, not from live views.
        first.pause().stop().destroy()

        with(open().get()) {
            assertTrue(findViewById<ToggleButton>(R.id.toggle1)!!.isChecked)
            assertFalse(findViewById<ToggleButton>(R.id.toggle2)!!.isChecked)
            val water = (0..6).map { row(R.id.recyclerview1, it).findViewById<CheckBox>(R.id.cb_select)!!.isChecked }
            assertEquals(listOf(false, false, true, false, false, false, false), water)
            // Row 2 of the second list stays unchecked, so the tap changed only the first list.
            assertFalse(row(R.id.recyclerview2, 2).findViewById<CheckBox>(R.id.cb_select)!!.isChecked)
        }
    }
}
