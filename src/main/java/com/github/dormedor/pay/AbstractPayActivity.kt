package com.github.dormedor.pay

import android.os.Bundle
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.OrderData
import galbedex.lib.ui.BaseBindingActivity

/**
 * The VIP purchase screen: the subclass binds its view model (k), shows and hides the progress
 * text (r, g), reports a paid order (p) or a status query that failed (o). After an order is
 * placed, the user says whether he paid (when i() is true) before the status is asked.
 */
abstract class AbstractPayActivity<VM : AbstractPayViewModel, B : ViewDataBinding> : BaseBindingActivity<VM, B>() {

    /** Whether to ask the user for the payment result before querying it. */
    abstract fun i(): Boolean

    /** The web view of an H5 payment page. */
    abstract fun h(): WebView

    abstract fun o()

    abstract fun g()

    abstract fun r(msg: String)

    abstract fun k()

    abstract fun p()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k()
        viewModel.progress.observe(this) { msg -> if (msg == null) g() else r(msg) }
        viewModel.orderPlaced.observe(this, EventObserver { onOrderPlaced(it) })
        viewModel.paid.observe(this, EventObserver { p() })
        viewModel.queryFailed.observe(this, EventObserver { o() })
    }

    private fun onOrderPlaced(order: OrderData) {
        order.h5PayUrl?.let { h().loadUrl(it) }
        if (!i()) {
            viewModel.queryOrder()
            return
        }
        val dialog = H5PayResultConfirmDialog(this)
        dialog.listener = object : H5PayResultConfirmDialog.H5PayResultListener {
            override fun onDetail() = viewModel.queryOrder()

            override fun onConfirm() = viewModel.queryOrder()

            override fun onCancel() = viewModel.cancelOrder()
        }
        dialog.show()
    }

    override fun onDestroy() {
        h().destroy()
        super.onDestroy()
    }
}
