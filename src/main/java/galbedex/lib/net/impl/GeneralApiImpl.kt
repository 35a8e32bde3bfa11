package galbedex.lib.net.impl

import com.github.lorsavan.util.m_2
import com.github.router.ad.o_2

import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.BaiduCloudAppResp
import galbedex.lib.entity.IntResp
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyNotificationResp
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.OrderInfoResp
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundConfigResp
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestListResp
import galbedex.lib.entity.Resp
import galbedex.lib.entity.StringResp
import galbedex.lib.entity.UserInfo
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.utils.AppUtils

import okhttp3.ResponseBody

import org.greenrobot.eventbus.c_2

import retrofit2.x_2

/**
 * 通用api
 */
internal object GeneralApiImpl {
    private const val TAG = "MKMP-API"

    /**
     * 获取百度智能云应用
     */
    internal class BaiduCloudAppCallback(
        private val callback: RespDataCallback<BaiduCloudApp>,
        clazz: Class<BaiduCloudAppResp>
    ) : NetCallback<BaiduCloudAppResp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) =
            callback.onOriginResponse(response)

        override fun onBizResponse(resp: BaiduCloudAppResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            // The exception's class name stands in when the message is null, so the logged text is
            // never empty for a message-less exception.
            o_2.a(StringBuilder("获取百度智能云应用失败："), e.message ?: e.javaClass.name, TAG)
            // Failures of every kind reach the caller as success false with code -1 and a fixed
            // message, so -1 cannot be told apart from a server code by this path alone.
            callback.onResponse(false, -1, "获取百度智能云应用失败", null)
        }
    }

    /**
     * 修改密码回调接口
     *
     * @property   callback    修改密码回调接口
     */
    internal class PasswordChangeCallback(
        private val callback: RespCallback,
        clazz1: Class<Resp>
    ) : NetCallback<Resp>(clazz1) {
        override fun onAfterResponse(response: x_2<ResponseBody>) {
            callback.onOriginResponse(response)
        }

        override fun onBizResponse(resp: Resp) = callback.onResponse(resp.isSuccessful, resp.code, resp.msg)

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("密码修改失败："), e.message ?: e.javaClass.name, TAG)
            callback.onResponse(false, -1, "密码修改失败")
        }
    }

    /**
     * 获取退款配置回调
     *
     * @property   dataCallback 获取退款配置回调
     */
    internal class RefundConfigCallback(
        private val dataCallback: RespDataCallback<RefundConfig>?,
        clazz: Class<RefundConfigResp>
    ) : NetCallback<RefundConfigResp>(clazz) {
        /**
         * With a null callback, the elvis yields Unit so this expression-bodied override still
         * returns Unit.
         */
        override fun onAfterResponse(response: x_2<ResponseBody>) = dataCallback?.onOriginResponse(response) ?: Unit

        /**
         * The app config is overwritten and saved only when the call succeeded and returned data.
         * The caller still receives the response, including a null or unsuccessful one.
         */
        override fun onBizResponse(resp: RefundConfigResp) {
            val data = resp.data
            if (resp.isSuccessful && data != null) {
                // With no stored app config, nothing is saved and the refund config is only handed
                // to the caller.
                AppUtils.getAppConfig()?.let { config ->
                    config.refundConfig = data
                    AppUtils.saveAppConfig(config)
                }
            }
            // data is passed as read from resp, even when the request was not successful.
            dataCallback?.onResponse(resp.isSuccessful, resp.code, resp.msg, data)
        }

        /**
         * A null callback means failures are only logged.
         */
        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("退款配置查询失败："), e.message ?: e.javaClass.name, TAG)
            dataCallback?.onResponse(false, -1, "退款配置查询失败", null)
        }
    }

    /**
     * 获取退款申请列表回调
     *
     * @property   callback 退款申请列表回调
     */
    internal class RefundRequestListCallback(
        private val callback: RespDataCallback<List<RefundRequest>>,
        clazz: Class<RefundRequestListResp>
    ) : NetCallback<RefundRequestListResp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback.onOriginResponse(response)

        override fun onBizResponse(resp: RefundRequestListResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("退款申请列表获取失败："), e.message ?: e.javaClass.name, TAG)
            callback.onResponse(false, -1, "退款申请列表获取失败", null)
        }
    }

    /**
     * 取消订单回调
     */
    internal class CancelOrderCallback(clazz: Class<Resp>) : NetCallback<Resp>(clazz) {
        /**
         * No caller callback exists here, so the result of cancelling an order is only written out
         * with TAG and never returned.
         */
        override fun onBizResponse(resp: Resp) {
            if (resp.isSuccessful) {
                m_2.d(TAG, "取消订单成功")
            } else {
                m_2.f(TAG, "取消订单失败：${resp.msg}")
            }
        }

        /**
         * An error is only logged and is not passed on to anyone.
         */
        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("取消订单失败："), e.message ?: e.javaClass.name, TAG)
        }
    }

    /**
     * 核销用户消耗商品回调
     */
    internal class WriteOffCallback(
        private val callback: RespDataCallback<Int>,
        clazz: Class<IntResp>
    ) : NetCallback<IntResp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback.onOriginResponse(response)

        override fun onBizResponse(resp: IntResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("核销用户消耗商品失败："), e.message ?: e.javaClass.name, TAG)
            callback.onResponse(false, -1, "核销用户消耗商品失败", null)
        }
    }

    /**
     * 订单状态查询回调
     */
    internal class OrderStatusCallback(
        private val callback: RespDataCallback<String>,
        clazz: Class<StringResp>
    ) : NetCallback<StringResp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback.onOriginResponse(response)

        override fun onBizResponse(resp: StringResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("订单状态查询失败："), e.message ?: e.javaClass.name, TAG)
            callback.onResponse(false, -1, "订单状态查询失败", null)
        }
    }

    /**
     * 订单查询回调
     */
    internal class OrderInfoCallback(
        private val callback: RespDataCallback<OrderInfo>,
        clazz: Class<OrderInfoResp>
    ) : NetCallback<OrderInfoResp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback.onOriginResponse(response)

        override fun onBizResponse(resp: OrderInfoResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("订单查询失败："), e.message ?: e.javaClass.name, TAG)
            callback.onResponse(false, -1, "订单查询失败", null)
        }
    }

    /**
     * token有效性查询回调
     */
    internal class TokenValidityCallback(
        private val skipOfflineCheck: Boolean,
        /**
         * 回调
         *
         * true: token有效  false：无效
         */
        private val callback: ResultCallback?,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        /**
         * The raw response is forwarded before any business handling only if a callback was given.
         */
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback?.onOriginResponse(response) ?: Unit

        override fun onBizResponse(resp: Resp) {
            // Any unsuccessful business response raises the forced-offline action unless
            // skipOfflineCheck is set. The caller is told the result afterwards in both cases.
            if (!resp.isSuccessful && !skipOfflineCheck) {
                c_2.f().q("galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE")
            }
            callback?.onResult(resp.isSuccessful)
        }

        /**
         * A transport or parsing error only reports false. It never raises the forced-offline
         * action, so a network failure alone does not count as an invalid token.
         */
        override fun onError(t: Throwable) {
            callback?.onResult(false)
            o_2.a(StringBuilder("token有效性查询失败："), t.message ?: t.javaClass.name, TAG)
        }
    }

    /**
     * 注销账户回调
     *
     * @property   callback 账号注销回调
     */
    internal class AccountCloseCallback(
        private val callback: RespCallback?,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback?.onOriginResponse(response) ?: Unit

        /**
         * Any code and message from the server are passed through unchanged, whether or not the
         * account was closed.
         */
        override fun onBizResponse(resp: Resp) = callback?.onResponse(resp.isSuccessful, resp.code, resp.msg) ?: Unit

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("销户失败："), e.message ?: e.javaClass.name, TAG)
            callback?.onResponse(false, -1, "销户失败")
        }
    }

    /**
     * 未读通知回调
     */
    internal class UnreadNotificationCallback(
        private val dataCallback: RespDataCallback<MyPage<MyNotification>>?,
        clazz: Class<MyNotificationResp>
    ) : NetCallback<MyNotificationResp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = dataCallback?.onOriginResponse(response) ?: Unit

        /**
         * The page may be null even when isSuccessful is true; it is forwarded as received.
         */
        override fun onBizResponse(resp: MyNotificationResp) {
            dataCallback?.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("获取未读通知失败："), e.message ?: e.javaClass.name, TAG)
            dataCallback?.onResponse(false, -1, "获取未读通知失败", null)
        }
    }

    /**
     * 删除极光推送别名回调
     */
    internal class DeleteAliasCallback(
        private val callback: RespCallback?,
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback?.onOriginResponse(response) ?: Unit

        override fun onBizResponse(resp: Resp) = callback?.onResponse(resp.isSuccessful, resp.code, resp.msg) ?: Unit

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("删除极光推送别名失败："), e.message ?: e.javaClass.name, TAG)
            callback?.onResponse(false, -1, "删除极光推送别名失败")
        }
    }

    /**
     * 查询可试用次数回调
     */
    internal class RetryCountCallback(
        private val callback: RespDataCallback<Int>,
        clazz: Class<IntResp>
    ) : NetCallback<IntResp>(clazz) {
        override fun onAfterResponse(response: x_2<ResponseBody>) = callback.onOriginResponse(response)

        override fun onBizResponse(resp: IntResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            o_2.a(StringBuilder("查询可试用次数失败："), e.message ?: e.javaClass.name, TAG)
            callback.onResponse(false, -1, "查询可试用次数失败", null)
        }
    }

    /**
     * 审核员信息回调
     */
    internal class AuditorInfoCallback(
        private val callback: RespCallback,
        private val resp: Resp,
        private val generalApi: GeneralApiImpl
    ) : RespDataCallback<UserInfo> {
        /**
         * The caller sees the outcome held in the stored resp, not the success, code or message of
         * this user-info call, so a failed info lookup still reports the earlier result.
         */
        override fun onResponse(success: Boolean, code: Int, msg: String, info: UserInfo?) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
            // The user info is only used when an auditor is logged in, and then only a non-null,
            // non-empty username is passed on, with null as the second argument.
            if (generalApi.isAuditorLoggedIn()) {
                info?.username?.takeIf { it.isNotEmpty() }?.let { userId ->
                    generalApi.notifyAuditorInfo(userId, null)
                }
            }
        }
    }
}
