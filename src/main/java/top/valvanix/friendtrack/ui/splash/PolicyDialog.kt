/*
 * Shows a consent dialog with a privacy notice and two buttons, and reports the user's choice
 * through listener. The constructor inflates the layout and sizes the dialog. Call showPolicyText
 * afterwards to fill the content, which turns the first 《用户协议》 and 《隐私政策》 into links that open the
 * matching web pages. Either button dismisses the dialog before notifying listener.
 */
package top.valvanix.friendtrack.ui.splash

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.github.lorsavan.util.AndroidUiUtils
import com.github.zalrefen.dialog.BaseDialog
import galbedex.lib.utils.AppUtils
import android.text.style.ClickableSpan
import top.valvanix.friendtrack.databinding.PolicyDialogBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class PolicyDialog(
    private val activity: Activity,
    private val binding: PolicyDialogBinding = PolicyDialogBinding.inflate(activity.layoutInflater)
) :
    BaseDialog<PolicyDialog>(activity, binding.root, 0) {
    /**
     * Receives true for agree and false for disagree; the default does nothing, so a click only
     * closes the dialog until a listener is set.
     */
    var listener: (Boolean) -> Unit = {}

    init {
        // Sizes the dialog to 85% of screen width and 70% of screen height, truncated; a
        // 1080-pixel-wide screen gives a width of 918.
        setSize(
            (AndroidUiUtils.getScreenWidth() * 0.85).toInt(),
            (AndroidUiUtils.getScreenHeight() * 0.7).toInt()
        )
        binding.tvNegative.setOnClickListener(this::onDisagreeClicked)
        binding.tvPositive.setOnClickListener(this::onAgreeClicked)
    }

    private fun onDisagreeClicked(view: View) {
        dismiss()
        listener(false)
    }

    private fun onAgreeClicked(view: View) {
        dismiss()
        listener(true)
    }

    fun showPolicyText(content: String) {
        val builder = SpannableStringBuilder()
        // An empty content falls back to the built-in notice, which contains both bracketed
        // titles.
        val text = content.ifEmpty {
            "为向您提供更好的服务，我们可能会收集您的个人信息，并承诺将根据您的意愿和相关法律，严格保管并谨慎使用您的个人信息。我们使用的一些第三方SDK会在静默或后台情况下获取您的设备信息，如设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）、应用信息（应用崩溃信息、通知开关状态、软件列表等相关信息）、设备参数及系统信息（设备类型、设备型号、操作系统及硬件相关信息）。获取这些信息的SDK名称和其具体使用目的，以及其他隐私相关信息使用情况我们已在《隐私政策》和《用户协议》中说明，请在使用本应用前认真阅读。\n" +
                    "阅读后如果同意我们的政策，请点击下方“同意”按钮开始我们的服务；否则点击“不同意”退出应用，我们不会收集任何您的信息。"
        }
        // The builder starts empty, so offsets found in text match positions in the builder one to
        // one.
        builder.append(text)
        val spanAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityNavigator.startWebView(activity, AppUtils.agreementUrl, "用户协议")
            }
        }
        val spanPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityNavigator.startWebView(activity, AppUtils.policyUrl, "隐私政策")
            }
        }
        // Each linked title, including its 《》 brackets, is 6 characters long
        val agreementStart = text.indexOf("《用户协议》", 0)
        // indexOf returns -1 when the title is absent, so that link is skipped; only the first
        // occurrence gets a link.
        if (agreementStart >= 0) {
            builder.setSpan(spanAgreement, agreementStart, agreementStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        val policyStart = text.indexOf("《隐私政策》", 0)
        if (policyStart >= 0) {
            builder.setSpan(spanPolicy, policyStart, policyStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        binding.tvContent.text = builder
        // Without LinkMovementMethod the spans are drawn, but taps never reach onClick.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
