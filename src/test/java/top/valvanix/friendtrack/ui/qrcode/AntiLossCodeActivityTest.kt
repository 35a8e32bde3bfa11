/*
 * Drives the anti-loss code flow under Robolectric. The form activity refuses to submit until each
 * of three fields is set. It then stores them through MyApplication.mmkv() and starts
 * SaveQrCodeActivity with one text built from them. That activity renders the text as a QR bitmap,
 * which the test decodes back with ZXing, and saving it writes a MediaStore row. The first test
 * relies on the order in which the activity checks its fields, since each click is refused by the
 * first field still empty.
 */
package top.valvanix.friendtrack.ui.qrcode

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import galbedex.lib.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.valvanix.friendtrack.Launch
import top.valvanix.friendtrack.MyApplication

@RunWith(RobolectricTestRunner::class)
class AntiLossCodeActivityTest {
    @Test
    fun nameAndPhoneAndAddressRequiredThenSaved() {
        val a = Robolectric.buildActivity(AntiLossCodeActivity::class.java).setup().get()
        // Pairs each view-model field with the toast expected while it is the first empty one, in
        // the order the activity checks them.
        val fields = listOf(a.viewModel.name to "请输入监护人姓名", a.viewModel.phone to "请输入紧急联系号码", a.viewModel.address to "请输入联系地址")
        for ((field, refusal) in fields) {
            a.binding.btnOk.performClick()
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
            // Each value comes from its refusal's length, so the results are predictable: the
            // name's refusal has 8 characters, giving x8, the phone's 9 and the address's 7.
            field.value = "x" + refusal.length
        }
        a.binding.btnOk.performClick()
        assertEquals("x8", MyApplication.mmkv().decodeString("AntiLossCodeViewModel_name"))
        // The remark field is never filled, so the expected content ends with the remark's empty
        // default.
        assertEquals("监护人姓名：x8，紧急联系号码：x9，联系地址：x7，备注：无",
            shadowOf(a).nextStartedActivity.getStringExtra(SaveQrCodeActivity.EXTRA_CODE_CONTENT))
    }

    @Test
    fun qrCodeOfTheContentSavedToPictures() {
        val content = "监护人姓名：张三，紧急联系号码：13800000001"
        val intent = Intent(MyApplication.getInstance(), SaveQrCodeActivity::class.java).putExtra(SaveQrCodeActivity.EXTRA_CODE_CONTENT, content)
        val s = Robolectric.buildActivity(SaveQrCodeActivity::class.java, intent).setup().get()
        val qr = (s.binding.ivQr.drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))
        // The UTF-8 hint is needed because the content is not ASCII and would not decode to the
        // same text without it.
        assertEquals(content, QRCodeReader().decode(source, mapOf(DecodeHintType.CHARACTER_SET to "UTF-8")).text)

        s.binding.tvSave.performClick()
        // Saving finishes off the click, so the test polls for up to 30 s until an AlertDialog
        // shows before reading the insert.
        assertTrue(Launch.run(30_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val saved = shadowOf(s.contentResolver).insertStatements.last().contentValues
        assertEquals("Pictures/" + AppUtils.getAppName(), saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("防丢码_"))
    }
}
