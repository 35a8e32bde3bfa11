/*
 * Shows the library's RefundFragment inside R.id.container under a back button that finishes the
 * activity.
 */
package top.valvanix.friendtrack.ui.settings

import android.os.Bundle
import android.view.View

import galbedex.lib.ui.BaseSimpleBindingActivity
import galbedex.lib.ui.order.RefundFragment

import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.RefundActivityBinding

class RefundActivity : BaseSimpleBindingActivity<RefundActivityBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { closeClicked(it) }
        // This runs on every onCreate, including after recreation, so any restored fragment is
        // swapped for a new instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, RefundFragment())
            .commit()
    }

    private fun closeClicked(view: View?) {
        finish()
    }

    override fun getLayoutId() = R.layout.refund_activity

    override fun useLightMode(): Boolean {
        return true
    }
}
