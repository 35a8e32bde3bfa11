/*
 * Taps the helper tiles of HomeHelperActivity and reads the application's next started activity
 * after each. The third tile must open HealthReminderActivity, and tiles four to seven must start
 * nothing. Each tap is followed by 700 ms of looper time, more than the 500 ms click guard, so no
 * tap is dropped.
 */
package com.hc.friendtrack.ui.activity.family

import android.view.View
import com.hc.friendtrack.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.valvanix.friendtrack.Launch

@RunWith(RobolectricTestRunner::class)
class HomeHelperActivityTest {
    @Test
    fun healthTileOpensHealthRemindersOtherTilesHaveNoRoute() {
        val helper = Robolectric.buildActivity(HomeHelperActivity::class.java).setup().get()
        Launch.run(700) // clicks closer than 500 ms to the last are dropped (ClickUtils)
        helper.findViewById<View>(R.id.rl_helper3)!!.performClick()
        Launch.run(700)
        // nextStartedActivity also removes the recorded start, so the loop below sees only starts
        // caused by its own taps.
        assertEquals(HealthReminderActivity::class.java.name, shadowOf(Launch.app).nextStartedActivity.component!!.className)
        for (tile in listOf(R.id.rl_helper4, R.id.rl_helper5, R.id.rl_helper6, R.id.rl_helper7)) {
            helper.findViewById<View>(tile)!!.performClick()
            Launch.run(700)
            assertNull(shadowOf(Launch.app).nextStartedActivity)
        }
        // None of the taps finishes the helper screen.
        assertFalse(helper.isFinishing)
    }
}
