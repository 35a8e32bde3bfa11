/*
 * Drives the old feedback screen through its picture tiles, where the last tile is always the add
 * tile. Picks answer each pick intent with the same generated photo. The tests check three things:
 * too short a text is refused, a sixth picture is refused without a picker, and the five pictures
 * are each written to the cache as a JPEG of 1 to 102400 bytes once submitted. They also check
 * that a tile can be removed.
 */
package com.hc.friendtrack.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hc.friendtrack.ui.activity.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.R
import java.io.File
import java.util.Random

/** The other version's feedback form: text of 10 characters or more, up to five pictures, each sent at 100 KB or less. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private fun start() = Launch.start(Intent(Launch.app, FeedbackActivity::class.java)) as FeedbackActivity

    private fun tiles(fb: FeedbackActivity) = fb.findViewById<RecyclerView>(R.id.recyclerView)!!

    /** A noisy 1200 x 1200 picture, far over 100 KB as a JPEG. */
    private fun photo(): Uri {
        // The fixed seed gives the same picture on every run.
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888)
        // OR with 0xff shl 24 makes every pixel opaque. Random pixels barely compress, which
        // forces the screen's own compression to work.
        bitmap.setPixels(IntArray(1200 * 1200) { random.nextInt() or (0xff shl 24) }, 0, 1200, 0, 0, 1200, 1200)
        val file = File(Launch.app.filesDir, "photo.png")
        // PNG at quality 100 is lossless, so the source file stays large.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun tapAddTile(fb: FeedbackActivity) {
        val rv = tiles(fb)
        // The add tile is the last item. It is scrolled into view and waited for before the click.
        val last = rv.adapter!!.itemCount - 1
        rv.scrollToPosition(last)
        assertTrue(Launch.run(2_000) { rv.findViewHolderForAdapterPosition(last) != null })
        rv.findViewHolderForAdapterPosition(last)!!.itemView.findViewById<View>(R.id.iv)!!.performClick()
    }

    /** Picks the same photo [count] times through the add tile, each shown as a new tile. */
    private fun pickPictures(fb: FeedbackActivity, count: Int) {
        val photo = photo()
        for (n in 1..count) {
            tapAddTile(fb)
            val pick = shadowOf(fb).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            // Answers the pick as the system picker would, with the photo's uri as data.
            shadowOf(fb).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
            // After n pictures there are n + 1 items, counting the add tile.
            assertTrue(Launch.run(10_000) { tiles(fb).adapter!!.itemCount == n + 1 })
        }
    }

    @Test
    fun tooShortATextIsRefused() {
        val fb = start()
        fb.findViewById<EditText>(R.id.etContent)!!.setText("太短了")
        fb.findViewById<View>(R.id.tvSubmit)!!.performClick()
        assertEquals(Launch.app.getString(R.string.at_least_10_char), ShadowToast.getTextOfLatestToast())
        assertFalse(fb.isFinishing)
    }

    @Test
    fun fivePicturesAtMostEachCompressedOnSubmit() {
        val fb = start()
        pickPictures(fb, 5)
        // With five pictures, a further tap must show the limit toast and start no picker.
        tapAddTile(fb)
        assertEquals(Launch.app.getString(R.string.at_most_five), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(fb).nextStartedActivityForResult)

        fb.findViewById<EditText>(R.id.etContent)!!.setText("地图上好友的位置不刷新，请看截图")
        fb.findViewById<View>(R.id.tvSubmit)!!.performClick()
        assertTrue(Launch.run(30_000) { fb.isFinishing })
        assertTrue(Launch.run(2_000) { ShadowToast.getTextOfLatestToast() == Launch.app.getString(R.string.submitted_successfully) })
        // The submitted pictures are read back as .jpg files in the cache directory. There must be
        // five, each 1 to 102400 bytes.
        val sent = Launch.app.cacheDir.listFiles { f -> f.name.endsWith(".jpg") }!!
        assertEquals(5, sent.size)
        sent.forEach { assertTrue("${it.length()} bytes", it.length() in 1..100 * 1024) }
    }

    @Test
    fun aPicturePickedTwiceCanBeRemoved() {
        val fb = start()
        pickPictures(fb, 2)
        // Two identical picks still make two tiles. Deleting the second leaves one picture and the
        // add tile, 2 items.
        assertTrue(Launch.run(2_000) { tiles(fb).findViewHolderForAdapterPosition(1) != null })
        tiles(fb).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivDel)!!.performClick()
        assertEquals(2, tiles(fb).adapter!!.itemCount)
    }
}
