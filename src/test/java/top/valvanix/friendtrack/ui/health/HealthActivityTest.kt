/*
 * Drives the health calculator: the type is picked in a dialog, height and weight are set on the
 * view model, and OK opens HealthResultActivity with the intent the test captures. The second test
 * walks the input checks in the order the screen applies them.
 */
package top.valvanix.friendtrack.ui.health

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HealthActivityTest {
    private fun health() = Robolectric.buildActivity(HealthActivity::class.java).setup().get()

    @Test
    fun bodySurfaceAreaAndBmiOfAWoman() {
        val h = health()
        h.binding.itemType.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("成年女性", h.binding.tvType.text.toString())
        h.viewModel.height.value = "170"
        h.viewModel.weight.value = "69.2"
        h.binding.btnOk.performClick()
        val r = Robolectric.buildActivity(HealthResultActivity::class.java, shadowOf(h).nextStartedActivity).setup().get()
        // BMI traced: 69.2 / (1.70 × 1.70) = 69.2 / 2.89 = 23.94, which falls in the "正常" band.
        assertEquals("1.82", r.binding.tvBSA.text.toString())
        assertEquals("23.94", r.binding.tvBMI.text.toString())
        assertEquals("正常", r.binding.tvUnit.text.toString())
    }

    @Test
    fun emptyOrNonNumericFieldsRefused() {
        val h = health()
        h.binding.btnOk.performClick()
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast())
        // "." is non-empty, so the empty-height check passes and the weight check fires next. Only
        // once both fields are filled does the height fail as not a number.
        h.viewModel.height.value = "."
        h.binding.btnOk.performClick()
        assertEquals("请输入体重", ShadowToast.getTextOfLatestToast())
        h.viewModel.weight.value = "60"
        h.binding.btnOk.performClick()
        assertEquals("请输入正确的身高", ShadowToast.getTextOfLatestToast())
    }
}
