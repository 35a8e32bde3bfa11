/*
 * Builds DefaultAlertDialog through its chained setters and inspects its window. The first test
 * checks the message, the hidden negative button, the positive button's callback and dismissal.
 * The second checks that a zero title id hides the title, and that a show called off the main
 * thread still results in a showing dialog.
 */
package com.github.zalrefen.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.github.zalrefen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DefaultAlertDialogTest {

    @Test
    fun showsItsLayoutAndDismissesOnButtonClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var clicked = false
        val dialog = DefaultAlertDialog(activity)
            .setTitle("Title")
            .setMessage("Message")
            .setPositiveButton("OK") { clicked = true }
            .show()
        // Idling lets any show posted to the main looper happen before isShowing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        val root = dialog.dialog.window!!.decorView
        assertEquals("Message", root.findViewById<TextView>(R.id.tvMsg)!!.text.toString())
        // No negative button was set, so it is expected gone.
        assertEquals(View.GONE, root.findViewById<View>(R.id.tvNegative)!!.visibility)
        val positive = root.findViewById<TextView>(R.id.tvPositive)!!
        assertEquals("OK", positive.text.toString())
        // A single click must both run the callback and dismiss the dialog.
        positive.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun titleIdZeroHidesTheTitleAndAShowFromAnotherThreadStillShows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = DefaultAlertDialog(activity).setTitle(0).setMessage("Message")
        assertEquals(View.GONE, dialog.dialog.window!!.decorView.findViewById<View>(R.id.tvTitle)!!.visibility)
        // show is called on a worker thread that is joined. Showing is only checked after the main
        // looper has run.
        Thread { dialog.show() }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
    }
}
