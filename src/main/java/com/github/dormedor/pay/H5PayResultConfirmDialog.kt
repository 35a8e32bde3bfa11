/*
 * A non-cancelable dialog, 80% of the screen width, that asks the user to settle the outcome of an
 * H5 payment through three buttons: confirm, detail and cancel. Each button closes the dialog and
 * then calls the matching method of the optional listener. With no listener set, a tap only closes
 * the dialog.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.dormedor.databinding.H5payResultConfirmDialogBinding
import com.github.lorsavan.util.AndroidUiUtils
import com.github.zalrefen.dialog.BaseDialog

class H5PayResultConfirmDialog(activity: Activity, binding: H5payResultConfirmDialogBinding = H5payResultConfirmDialogBinding.inflate(activity.layoutInflater)) : BaseDialog<H5PayResultConfirmDialog>(activity, binding.root, 0) {

    var listener: H5PayResultListener? = null

    init {
        setSize((AndroidUiUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        binding.dormedorH5PayConfirm.setOnClickListener(this::onConfirmClick)
        binding.dormedorH5PayDetail.setOnClickListener(this::onDetailClick)
        binding.dormedorH5PayCancel.setOnClickListener(this::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        // All three handlers dismiss before the callback, so the listener always runs with this
        // dialog already closed.
        dismiss()
        listener?.onConfirm()
    }

    private fun onDetailClick(view: View) {
        dismiss()
        listener?.onDetail()
    }
    
    private fun onCancelClick(view: View) {
        dismiss()
        listener?.onCancel()
    }

    interface H5PayResultListener {

        fun onDetail()

        fun onConfirm()

        fun onCancel()
    }
}
