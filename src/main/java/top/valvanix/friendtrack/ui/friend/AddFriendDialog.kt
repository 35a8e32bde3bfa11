/*
 * Collects a phone number, checks it, and sends a request for that number through the MKMP api
 * while a loading dialog stays up. The title, button text and result toasts switch between two
 * wordings on LocationHelper.hasPaidAccess(). The add button's listener rejects a badly formed
 * number or the user's own number before it calls sendLocateRequest. show() clears the input field
 * each time the dialog opens.
 */
package top.valvanix.friendtrack.ui.friend

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.lorsavan.util.AndroidUiUtils
import com.github.lorsavan.util.ToastUtils
import com.github.zalrefen.dialog.BaseDialog
import galbedex.lib.MKMP
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.utils.AppUtils
import top.valvanix.friendtrack.databinding.AddFriendDialogBinding
import top.valvanix.friendtrack.utils.LocationHelper
import galbedex.lib.ui.LoadingDialog

/**
 * The binding defaults to one inflated from the activity's layoutInflater, so callers pass only
 * the activity, and its root becomes the dialog's content view.
 */
class AddFriendDialog(
    activity: Activity,
    private val binding: AddFriendDialogBinding = AddFriendDialogBinding.inflate(activity.layoutInflater)
) :
    BaseDialog<AddFriendDialog>(activity, binding.root, 0) {
    /**
     * One LoadingDialog is created with the dialog and reused for every request.
     */
    private val loadingDialog = LoadingDialog(activity)

    init {
        // Width is 85% of the screen, truncated: a 1080 px screen gives (1080 * 0.85).toInt() =
        // 918 px. Height follows the content.
        setSize((AndroidUiUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // This branch runs once, at construction. The response toasts call hasPaidAccess() again,
        // so they can differ from the title if access changes while the dialog lives. tvTip is
        // made visible only in the non-paid branch.
        if (LocationHelper.hasPaidAccess()) {
            binding.tvTitle.text = "定位"
            binding.btnAdd.text = "查定位"
        } else {
            binding.tvTip.visibility = View.VISIBLE
            binding.btnAdd.text = "添加"
            binding.tvTitle.text = "添加好友"
        }
        binding.btnAdd.setOnClickListener {
            val phone = binding.etPhone.text?.toString()
            if (!AppUtils.isPhoneNumRight(phone)) {
                ToastUtils.show("请输入正确的手机号")
                return@setOnClickListener
            }
            // Compared as plain strings with AppUtils.getUsername(), so only an exact match counts
            // as the user's own number.
            if (phone == AppUtils.getUsername()) {
                ToastUtils.show("请输入他人手机号")
                return@setOnClickListener
            }
            sendLocateRequest(phone!!)
        }
    }

    /**
     * Clearing the field first keeps the last number from showing when the same dialog is opened
     * again. The cast restores the dialog's own type for chaining.
     */
    override fun show(): AddFriendDialog {
        binding.etPhone.setText("")
        return super.show() as AddFriendDialog
    }

    private fun sendLocateRequest(phone: String) {
        loadingDialog.setMessage("发送请求...")
        loadingDialog.show()
        MKMP.getInstance().api().requestLocateFriend(phone, object : RespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // The loading dialog is dismissed before any branch, so it closes on every
                // response.
                loadingDialog.dismiss()
                // 315, 307 and any failure keep the dialog open for another try; success closes it
                // with the request-sent message.
                if (!success && code != 315 && code != 307) return ToastUtils.show(msg)
                when (code) {
                    315 -> {
                        ToastUtils.show(
                            if (LocationHelper.hasPaidAccess()) {
                                "对方已在您的定位列表"
                            } else {
                                "对方已是您的好友"
                            }
                        )
                    }

                    307 -> {
                        ToastUtils.show(
                            if (LocationHelper.hasPaidAccess()) {
                                "对方非我平台注册用户，不支持定位"
                            } else {
                                "对方非我平台注册用户"
                            }
                        )
                    }

                    else -> {
                        // Only this branch closes the dialog, and it does so before showing the
                        // toast.
                        dismiss()
                        ToastUtils.show(
                            if (LocationHelper.hasPaidAccess()) {
                                "请求已发送，对方同意后即可定位TA"
                            } else {
                                "请求已发送，请等待对方同意"
                            }
                        )
                    }
                }
            }
        })

    }
}
