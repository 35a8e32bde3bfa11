/*
 * Inflates pay_method_item through DataBindingUtil, so the generated mapper must resolve the
 * layout to PayMethodItemBinding. The test sets this row's method to 1, the recommended method to
 * 0 and the selected method to 1, then checks the label, a hidden view and the radio button in the
 * row.
 */
package com.github.dormedor.databinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.github.dormedor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayMethodItemBindingTest {

    @Test
    fun inflatesThroughTheMappersAndBindsTheSelectedMethod() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<PayMethodItemBinding>(activity.layoutInflater, R.layout.pay_method_item, null, false)
        binding.payMethod = 1
        binding.recommendPayMethod = 0
        binding.selectedPayMethod = 1
        // Applies the variable changes now. Without this call the views would still hold their
        // unbound state when checked.
        binding.executePendingBindings()
        val row = binding.root as ViewGroup
        assertEquals("微信支付", (row.getChildAt(1) as TextView).text.toString())
        // With the recommended method 0 and this row's method 1, the third child is expected to be
        // gone.
        assertEquals(View.GONE, row.getChildAt(2).visibility)
        // The selected method equals this row's method, so its radio button is expected checked.
        assertTrue((row.getChildAt(4) as RadioButton).isChecked)
    }
}
