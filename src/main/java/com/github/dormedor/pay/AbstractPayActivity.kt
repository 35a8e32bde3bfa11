package com.github.dormedor.pay

import android.os.Bundle
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.OrderData
import galbedex.lib.ui.BaseBindingActivity

/**
 * The VIP purchase screen: the subclass binds its view model, shows and hides the progress
 * text, reports a paid order or a status query that failed. After an order is
 * placed, the user says whether he paid (when askPayResult() is true) before the status is asked.
 */
abstract class AbstractPayActivity<VM : AbstractPayViewModel, B : ViewDataBinding> : BaseBindingActivity<VM, B>() {

    /** Whether to ask the user for the payment result before querying it. */
    abstract fun askPayResult(): Boolean

    /** The web view of an H5 payment page. */
    abstract fun getWebView(): WebView

    abstract fun onQueryFailed()

    abstract fun hideProgress()

    abstract fun showProgress(msg: String)

    abstract fun bindViewModel()

    abstract fun onPaid()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel()
        viewModel.progress.observe(this) { msg -> if (msg == null) hideProgress() else showProgress(msg) }
        viewModel.orderPlaced.observe(this, EventObserver { onOrderPlaced(it) })
        viewModel.paid.observe(this, EventObserver { onPaid() })
        viewModel.queryFailed.observe(this, EventObserver { onQueryFailed() })
    }

    private fun onOrderPlaced(order: OrderData) {
        order.h5PayUrl?.let { getWebView().loadUrl(it) }
        if (!askPayResult()) {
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
        getWebView().destroy()
        super.onDestroy()
    }
}
