/*
 * Builds the refund page in code rather than from a layout: a status line, a form that stays
 * hidden until the refund config allows refunds, and a list of past requests. onViewCreated starts
 * two independent requests. One is the config query that shows or hides the form; the other loads
 * the request list, and a successful submit reloads that list. The view callbacks check isAdded
 * first, because an answer may arrive after the fragment has left its activity.
 */
package galbedex.lib.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Refund: asks for a refund of a paid order (order number or trade number, reason, phone) when the
 * refund config allows it, and lists the requests made.
 */
class RefundFragment : Fragment() {
    private lateinit var form: View
    private lateinit var hint: TextView
    private lateinit var etOrder: EditText
    private lateinit var etReason: EditText
    private lateinit var etPhone: EditText
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 40, 40, 40) }
        hint = TextView(ctx).also { root.addView(it) }
        etOrder = EditText(ctx).apply { hint = "订单号" }
        etReason = EditText(ctx).apply { hint = "退款原因" }
        etPhone = EditText(ctx).apply { hint = "联系电话" }
        val submit = Button(ctx).apply { text = "申请退款"; setOnClickListener { submit() } }
        form = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            listOf(etOrder, etReason, etPhone, submit).forEach { addView(it) }
            // Hidden at first, so nothing can be submitted before the config answer allows
            // refunds.
            visibility = View.GONE
        }
        root.addView(form)
        root.addView(TextView(ctx).apply { text = "退款申请记录"; setPadding(0, 40, 0, 10) })
        list = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }.also { root.addView(it) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MKMP.getInstance().api().queryClientRefundConfig(object : RespDataCallback<RefundConfig> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: RefundConfig?) {
                if (!isAdded) return
                // A null config, as on a failed query, falls back to the config cached in
                // AppUtils. So if the query fails but the cached config is refundable, the form
                // still shows and the status line is empty.
                val refundable = AppUtils.canRefund(data)
                // Otherwise the line says refunds are not supported if the query succeeded, or
                // shows the server's message if it failed.
                hint.text = if (refundable) "" else if (success) "暂不支持退款" else message
                form.visibility = if (refundable) View.VISIBLE else View.GONE
            }
        })
        loadRequests()
    }

    private fun submit() {
        val order = etOrder.text.toString().trim()
        val reason = etReason.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        // All three fields are trimmed and required, so a field of only spaces counts as empty.
        if (order.isEmpty() || reason.isEmpty() || phone.isEmpty()) {
            ToastUtils.show("请填写订单号、退款原因和联系电话")
            return
        }
        // The API takes the phone before the reason.
        MKMP.getInstance().api().refundRequest(order, phone, reason, object : RespDataCallback<RefundRequestResult> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: RefundRequestResult?) {
                ToastUtils.show(if (success) "退款申请已提交" else message)
                // The phone stays filled for the next request; only the order and reason are
                // cleared.
                if (success && isAdded) {
                    etOrder.text.clear()
                    etReason.text.clear()
                    loadRequests()
                }
            }
        })
    }

    private fun loadRequests() {
        MKMP.getInstance().api().queryRefundRequest(object : RespDataCallback<List<RefundRequest>> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: List<RefundRequest>?) {
                if (!isAdded) return
                // The list is rebuilt from scratch on each load, so repeated loads never duplicate
                // rows.
                list.removeAllViews()
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                data?.forEach {
                    // createTime is read as epoch milliseconds; a null time shows as empty text.
                    val time = it.createTime?.let { t -> format.format(Date(t)) } ?: ""
                    list.addView(TextView(requireContext()).apply {
                        // A null status maps to -1, and any index outside STATES gives null; both
                        // show as empty text. A status of 1 shows the second label.
                        text = "订单 ${it.orderId}  $time\n原因：${it.reason}  电话：${it.userPhone}  状态：${STATES.getOrNull(it.status ?: -1) ?: ""}"
                        setPadding(0, 10, 0, 10)
                    })
                }
                // Shown when no row was added, whether the data was null or empty: the no-records
                // text on success, or the server's message on failure.
                if (list.childCount == 0) list.addView(TextView(requireContext()).apply { text = if (success) "暂无记录" else message })
            }
        })
    }

    private companion object {
        /**
         * Status labels indexed by the request's status number, 0 to 2.
         */
        val STATES = listOf("待处理", "已同意", "已拒绝")
    }
}
