/*
 * A bottom-sheet dialog in which the user picks Alipay or WeChat Pay and, when the app config
 * requires it, ticks an agreement box before confirming. The init block builds one item binding
 * per method and chooses their order and initial selection from which methods are supported and
 * the recommended method in the config. Both item bindings hold the same selectedPayMethod value,
 * kept in step by the item click handlers. onConfirmClick reads that value from alipayBinding and
 * passes it to the listener.
 */
package com.github.dormedor.pay

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.github.dormedor.R
import com.github.dormedor.databinding.PayMethodItemBinding
import com.github.dormedor.databinding.SelectPayMethodDialogBinding
import com.github.lorsavan.util.AndroidUiUtils
import com.github.lorsavan.util.ToastUtils
import com.github.zalrefen.dialog.BaseDialog
import galbedex.lib.ui.WebViewActivity
import galbedex.lib.utils.AppUtils
import android.text.style.ClickableSpan

class SelectPayMethodDialog(activity: Activity, val binding: SelectPayMethodDialogBinding = SelectPayMethodDialogBinding.inflate(activity.layoutInflater)) : BaseDialog<SelectPayMethodDialog>(activity, binding.root, 0) {

    var listener: SelectPayMethodListener? = null

    init {
        setSize(AndroidUiUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.DormeDorDialogAnimFromBottom)
        binding.dormedorPayClose.setOnClickListener(this::onCloseClick)
        // A missing config counts as false, so no agreement is required.
        val showAgree = AppUtils.getAppConfig()?.userAgreementCheckedRequiredWhenPaying == true
        binding.showAgree = showAgree
        val alipayBinding = PayMethodItemBinding.inflate(activity.layoutInflater)
        val wxpayBinding = PayMethodItemBinding.inflate(activity.layoutInflater)
        alipayBinding.payMethod = 0
        wxpayBinding.payMethod = 1
        // 0: Alipay, 1: WeChat Pay, -1: no recommendation when only one method is supported
        val recommend = if (AppUtils.supportWxPay() && AppUtils.supportAlipay()) AppUtils.getAppConfig()?.recommendedPayMethod ?: 1 else -1
        alipayBinding.recommendPayMethod = recommend
        wxpayBinding.recommendPayMethod = recommend
        when (recommend) {
            -1 -> {
                if (AppUtils.supportAlipay()) {
                    binding.dormedorPayMethods.addView(alipayBinding.root)
                    alipayBinding.selectedPayMethod = 0
                } else if (AppUtils.supportWxPay()) {
                    binding.dormedorPayMethods.addView(wxpayBinding.root)
                    // alipayBinding is set although its view is not shown, because onConfirmClick
                    // reads the choice from alipayBinding.
                    alipayBinding.selectedPayMethod = 1
                    wxpayBinding.selectedPayMethod = 1
                }
            }
            // WeChat Pay is listed first and preselected.
            1 -> {
                binding.dormedorPayMethods.addView(wxpayBinding.root)
                binding.dormedorPayMethods.addView(alipayBinding.root)
                alipayBinding.selectedPayMethod = recommend
                wxpayBinding.selectedPayMethod = recommend
            }
            else -> {
                binding.dormedorPayMethods.addView(alipayBinding.root)
                binding.dormedorPayMethods.addView(wxpayBinding.root)
                alipayBinding.selectedPayMethod = recommend
                wxpayBinding.selectedPayMethod = recommend
            }
        }
        // Each item click writes the same value into both bindings, so both item layouts agree on
        // which one is selected.
        alipayBinding.root.setOnClickListener {
            onAlipaySelected(alipayBinding, wxpayBinding, it)
        }
        wxpayBinding.root.setOnClickListener {
            onWxPaySelected(alipayBinding, wxpayBinding, it)
        }
        // The item bindings are applied at once rather than on the next frame, so the initial
        // selection shows immediately.
        alipayBinding.executePendingBindings()
        wxpayBinding.executePendingBindings()
        binding.dormedorPayConfirm.setOnClickListener {
            onConfirmClick(showAgree, alipayBinding, it)
        }
        binding.dormedorPayAgree.setOnClickListener(this::onAgreeClick)
        binding.dormedorPayAgreeText.setOnClickListener(this::onAgreeLinkClick)
        // The text from the layout is wrapped so that two phrases in it become tappable. Each
        // phrase must occur in that text, because indexOf returns -1 for a missing phrase.
        val spanBuilder = SpannableStringBuilder()
        val agreeText = binding.dormedorPayAgreeText.text
        spanBuilder.append(agreeText)
        val userAgreementSpan = UserAgreementSpan(activity)
        val privacyPolicySpan = PrivacyPolicySpan(activity)
        val userAgreementIndexBegin = agreeText.indexOf("用户协议")
        spanBuilder.setSpan(userAgreementSpan, userAgreementIndexBegin, userAgreementIndexBegin + "用户协议".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val privacyPolicyIndexBegin = agreeText.indexOf("隐私政策")
        spanBuilder.setSpan(privacyPolicySpan, privacyPolicyIndexBegin, privacyPolicyIndexBegin + "隐私政策".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.dormedorPayAgreeText.text = spanBuilder
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan handlers.
        binding.dormedorPayAgreeText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each span opens WebViewActivity with a title extra and a URL taken from AppUtils.
     */
    private class UserAgreementSpan(private val activity: Activity) : ClickableSpan() {

        override fun onClick(widget: View) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title_text", "用户协议")
            intent.putExtra("url", AppUtils.getAgreementUrl())
            activity.startActivity(intent)
        }
    }

    private class PrivacyPolicySpan(private val activity: Activity) : ClickableSpan() {

        override fun onClick(widget: View) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title_text", "隐私政策")
            intent.putExtra("url", AppUtils.getPolicyUrl())
            activity.startActivity(intent)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAlipaySelected(alipayBinding: PayMethodItemBinding, wxpayBinding: PayMethodItemBinding, view: View) {
        alipayBinding.selectedPayMethod = 0
        wxpayBinding.selectedPayMethod = 0
        alipayBinding.executePendingBindings()
        wxpayBinding.executePendingBindings()
    }

    private fun onWxPaySelected(alipayBinding: PayMethodItemBinding, wxpayBinding: PayMethodItemBinding, view: View) {
        alipayBinding.selectedPayMethod = 1
        wxpayBinding.selectedPayMethod = 1
        alipayBinding.executePendingBindings()
        wxpayBinding.executePendingBindings()
    }

    /**
     * The checks run in order: no supported method, then agreement (skipped when showAgree is
     * false), then dismiss and report.
     */
    private fun onConfirmClick(showAgree: Boolean, alipayBinding: PayMethodItemBinding, view: View) {
        if (!AppUtils.supportAlipay() && !AppUtils.supportWxPay()) {
            ToastUtils.show("没有可用的支付方式")
        } else if (!showAgree || binding.agree == true) {
            dismiss()
            // The value passed on is 0 for Alipay or 1 for WeChat Pay, or the configured
            // recommendation if no item was tapped.
            listener?.onPayMethodSelected(alipayBinding.selectedPayMethod!!)
        } else {
            ToastUtils.show("请先勾选同意《隐私政策》和《用户协议》")
        }
    }

    private fun onAgreeClick(view: View) {
        // A null agree counts as unchecked, so the first tap sets it to true. The agreement text
        // view toggles it the same way.
        binding.agree = binding.agree != true
    }

    private fun onAgreeLinkClick(view: View) {
        binding.agree = binding.agree != true
    }

    interface SelectPayMethodListener {

        fun onPayMethodSelected(payMethod: Int)
    }
}
