/*
 * Shows a purchase screen built on AbstractPayActivity: the overrides give it the view model,
 * layout and WebView, and react to payment outcomes. onPaid returns RESULT_OK and closes the
 * screen. onQueryFailed offers a choice between logging out and going back. The goods list comes
 * from viewModel.getGoods() and is shown in a grid. The adapter reads that LiveData's current
 * value directly, and item clicks change the checked flags on those same objects, so the list is
 * state shared between the screen and the view model. The pay button hands off to viewModel.pay.
 */
package top.valvanix.friendtrack.ui.pay

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galbedex.lib.ui.LoadingDialog
import com.github.dormedor.pay.AbstractPayActivity
import galbedex.lib.entity.AppGoods
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.GoodsItemBinding
import top.valvanix.friendtrack.databinding.PayActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class PayActivity : AbstractPayActivity<PayViewModel, PayActivityBinding>() {
    /**
     * Lazy, so the dialog is first built by whichever of showProgress or hideProgress runs first.
     */
    private val loadDialog by lazy {
        LoadingDialog(this@PayActivity)
    }

    override fun getViewModelClass(): Class<PayViewModel> {
        return PayViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.pay_activity
    }

    override fun askPayResult(): Boolean {
        return true
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. Logging out opens the login
     * screen, finishes this one and posts an EventBus action that asks the main screen to close.
     * Cancelling goes back.
     */
    override fun onQueryFailed() {//支付结果查询失败提示
        AlertDialog.Builder(this@PayActivity)
            .setMessage("支付结果查询失败，请重新登录查看结果，请勿重复支付。")
            .setPositiveButton(
                "退出登录"
            ) { _: DialogInterface?, _: Int ->
                ActivityNavigator.startLogin(this@PayActivity)
                finish()
                // 发送EventBus事件通知关闭主界面
                EventBus.getDefault().post(AppConstants.ACTION_ON_FINISH_MAIN_ACTIVITY)
            }
            .setNegativeButton(
                "取消"
            ) { _: DialogInterface?, _: Int ->
                onBackPressed()
            }
            .setCancelable(false)
            .show()
    }

    override fun hideProgress() {
        loadDialog.dismiss()
    }

    override fun showProgress(msg: String) {
        loadDialog.setMessage(msg)
        loadDialog.show()
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { v: View? -> onBackPressed() }
        // Runs on every emission. A non-empty list gets a fresh grid and adapter, with spanCount =
        // min(size, 3): 2 goods give 2 columns, and 5 goods give 3 columns over two rows.
        viewModel.getGoods().observe(this@PayActivity) { datas: List<AppGoods> ->
            if (datas.isNotEmpty()) {
                // One column per item, at most three.
                val spanCount = minOf(datas.size, 3)
                binding.recyclerView.layoutManager = GridLayoutManager(this@PayActivity, spanCount)
                binding.recyclerView.adapter = GoodsAdapter()
            }
            // With an empty list no new adapter is made, so this refreshes any existing one, which
            // then reports zero items.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        binding.btnPay.setOnClickListener { v: View? -> viewModel.pay(this@PayActivity) }
        binding.ivHelp.setOnClickListener { view: View? -> ActivityNavigator.startWebView(this@PayActivity, AppUtils.getAgreementUrl(), "用户协议") }
    }

    override fun onPaid() {
        setResult(RESULT_OK)
        finish()
    }

    private inner class GoodsViewHolder(binding: GoodsItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        public val goodsBinding: GoodsItemBinding = binding
    }

    private inner class GoodsAdapter :
        RecyclerView.Adapter<GoodsViewHolder>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GoodsViewHolder {

            val binding = GoodsItemBinding.inflate(layoutInflater, parent, false)
            // The listener is set once per holder and reads binding.goods when clicked, so it
            // follows whatever item the holder was last bound to.
            binding.root.setOnClickListener { it: View? ->
                //只勾选被点击的商品
                viewModel.getGoods().value?.forEach {
                    it.checked = binding.goods!!.id == it.id
                }
                // The flags change inside the existing objects and no new LiveData value is
                // posted, so the observer doesn't run; this call is what redraws every row.
                notifyDataSetChanged()
            }
            return GoodsViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: GoodsViewHolder,
            position: Int
        ) {
            // Positions run from 0 to size - 1 because getItemCount reads the same list.
            val goods = viewModel.getGoods().value!![position]
            holder.goodsBinding.goods = goods
            // Plain assignment, so strike-through becomes the only flag set on that paint.
            holder.goodsBinding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        override fun getItemCount(): Int {
            // Zero while the goods LiveData has no value yet.
            return viewModel.getGoods().value?.size ?: 0
        }
    }
}
