package com.github.dormedor.pay

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.Event
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

/**
 * VIP purchase through the server: the goods list, the order for the checked goods by the chosen
 * pay method (0 Alipay, 1 WeChat Pay), and its status, which decides whether it was paid.
 */
abstract class AbstractPayViewModel : BaseViewModel() {
    private val goods = MutableLiveData<List<AppGoods>>()
    private val loading = MutableLiveData<Boolean>()

    /** Progress text while ordering or querying; null when done. */
    internal val progress = MutableLiveData<String?>()
    internal val orderPlaced = MutableLiveData<Event<OrderData>>()
    internal val paid = MutableLiveData<Event<Unit>>()
    internal val queryFailed = MutableLiveData<Event<Unit>>()
    private var orderId: String? = null

    /** Order options sent with each order: H5 payment supported. */
    open fun supportH5Pay() = false

    /** H5 payment forced. */
    open fun forceH5Pay() = false

    /** Paid at the original price. */
    open fun useOriginPrice() = false

    /** A test order. */
    open fun testOnly() = false

    fun getGoods() = goods

    fun getLoading() = loading

    override fun onCreate(owner: LifecycleOwner) {
        loading.value = true
        MKMP.getInstance().api().getAppGoodsList(object : RespDataCallback<List<AppGoods>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<AppGoods>?) {
                loading.value = false
                if (!success || data == null) {
                    ToastUtils.show(msg)
                    return
                }
                // The recommended goods start checked, else the first.
                (data.firstOrNull { it.recommend } ?: data.firstOrNull())?.checked = true
                goods.value = data
            }
        })
    }

    /**
     * Pays for the checked goods: pick the method, confirm the order, place it.
     */
    fun pay(activity: Activity) {
        val checked = goods.value?.firstOrNull { it.checked }
        if (checked == null) {
            ToastUtils.show("请选择商品")
            return
        }
        val dialog = SelectPayMethodDialog(activity)
        dialog.listener = object : SelectPayMethodDialog.SelectPayMethodListener {
            override fun onPayMethodSelected(payMethod: Int) {
                OrderConfirmDialog(activity, checked.name ?: "", checked.nowPrice ?: "")
                    .setActionListener { placeOrder(checked, payMethod) }
                    .show()
            }
        }
        dialog.show()
    }

    private fun placeOrder(goods: AppGoods, payMethod: Int) {
        progress.value = "正在下单..."
        val callback = object : RespDataCallback<OrderData> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
                progress.value = null
                val id = data?.orderId
                if (!success || id == null) {
                    ToastUtils.show(msg)
                    return
                }
                orderId = id
                orderPlaced.value = Event(data)
            }
        }
        val api = MKMP.getInstance().api()
        if (payMethod == 0) {
            api.placeOrderByAlipay(goods.id, false, 1, supportH5Pay(), forceH5Pay(), useOriginPrice(), testOnly(), callback)
        } else {
            api.placeOrderByWxPay(goods.id, false, 1, supportH5Pay(), forceH5Pay(), useOriginPrice(), testOnly(), callback)
        }
    }

    /**
     * Asks the server whether the order is paid; once paid, reloads the user (now VIP).
     */
    fun queryOrder() {
        val id = orderId ?: return
        progress.value = "正在查询支付结果..."
        MKMP.getInstance().api().queryOrderStatus(id, object : RespDataCallback<String> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                if (!success) {
                    progress.value = null
                    queryFailed.value = Event(Unit)
                } else if (data != "PAID") {
                    progress.value = null
                    ToastUtils.show("订单未支付")
                } else {
                    MKMP.getInstance().api().getUserInfo(true, object : RespDataCallback<UserInfo> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, data: UserInfo?) {
                            progress.value = null
                            paid.value = Event(Unit)
                        }
                    })
                }
            }
        })
    }

    fun cancelOrder() {
        orderId?.let { MKMP.getInstance().api().cancelOrder(it) }
        orderId = null
    }
}
