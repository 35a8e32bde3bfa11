/*
 * Checks JumpUtils routing with a signed-in user. A friend entry parsed by Gson is sent to
 * goFamilyLocation, and the started FamilyLocationActivity must show that friend's number in its
 * title, showing that the object extra arrived. goMine then names a path with no class, which
 * starts nothing and leaves a log line naming the path.
 */
package com.hc.friendtrack.utils

import android.widget.TextView
import com.google.gson.Gson
import com.hc.friendtrack.R
import com.hc.friendtrack.OldApp
import com.hc.friendtrack.net.res.QueryFriendRes
import com.hc.friendtrack.ui.activity.family.FamilyLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.ui.friend.Accounts

/** The old version's router: a path with its class in the tree starts it with its object extra; one without is only logged. */
@RunWith(RobolectricTestRunner::class)
class JumpUtilsTest {
    @Before
    fun setUp() = OldApp.reset()

    @Test
    fun routedPathStartsItsScreenWithTheObjectAndAMissingOneIsLogged() {
        OldApp.signIn("13800000001")
        // Gson parses leniently here, so the unquoted keys and single quotes are accepted. Only
        // the three fields given are filled.
        val friend = Gson().fromJson("{id:'10001',friendUsername:'13800000002',friendRequestId:'7'}", QueryFriendRes.PageInfoBean.ListBean::class.java)
        JumpUtils.goFamilyLocation(friend)
        val screen = OldApp.follow(FamilyLocationActivity::class.java)
        assertEquals("13800000002的位置", screen.requireViewById<TextView>(R.id.tv_title).text.toString())

        Launch.run(600) // past the click guard
        JumpUtils.goMine()
        // A null here shows the unrouted path started nothing.
        assertNull(OldApp.nextStarted())
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("[/act/mine]") })
    }
}
