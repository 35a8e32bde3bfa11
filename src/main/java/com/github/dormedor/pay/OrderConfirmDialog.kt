/*
 * A non-cancelable order summary dialog, 80% of the screen width, that shows the goods name, the
 * price with a yuan sign and the username from AppUtils. The close button only dismisses it. The
 * action button does nothing until setActionListener wires it to dismiss and then pass the click
 * on.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.dormedor.databinding.OrderConfirmDialogBinding
import com.github.lorsavan.util.AndroidUiUtils
import com.github.zalrefen.dialog.BaseDialog
import galbedex.lib.utils.AppUtils

class OrderConfirmDialog(activity: Activity, goodsName: String, goodsPrice: String, private val binding: OrderConfirmDialogBinding = OrderConfirmDialogBinding.inflate(activity.layoutInflater)) : BaseDialog<OrderConfirmDialog>(activity, binding.root, 0) {

    init {
        setSize((AndroidUiUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.dormedorOrderClose.setOnClickListener(this::onCloseClick)
        // The price string is shown as given, so "9.90" becomes "¥9.90", with no formatting or
        // check.
        binding.dormedorOrderPrice.text = "¥$goodsPrice"
        binding.dormedorOrderGoods.text = goodsName
        binding.dormedorOrderUser.text = AppUtils.getUsername()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onActionClick(listener: View.OnClickListener, view: View) {
        dismiss()
        listener.onClick(view)
    }

    /**
     * Returns this so the call can be chained after construction. A second call replaces the
     * earlier listener.
     */
    fun setActionListener(listener: View.OnClickListener): OrderConfirmDialog {
        binding.dormedorOrderAction.setOnClickListener {
            onActionClick(listener, it)
        }
        return this
    }
}
