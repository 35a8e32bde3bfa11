/*
 * Sends the app's general client requests and turns the replies into caller callbacks. Most public
 * methods build a parameter map or request object and pass it to a BaseApiImpl helper such as
 * postParams, getSimple, get, post, delete, postJsonParams or postJsonBody, along with a response
 * class and a callback. The internal callback classes follow one pattern: they forward the raw
 * Retrofit response, pass the server's flag, code, message and data through, and on a thrown error
 * log it and report failure with code -1. The login methods save the login data, then fetch the
 * app config before they answer. Auditor status is a boolean kept in MMKV, and address fields come
 * from AppUtils' exact address, geo city and IP city.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.CryptoHashUtils
import com.github.lorsavan.util.Logger
import com.github.lorsavan.util.NetworkUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.ActualGoodsResp
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppConfigResp
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppGoodsResp
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.BaiduCloudAppResp
import galbedex.lib.entity.EncryptedDataResp
import galbedex.lib.entity.FeedbackResp
import galbedex.lib.entity.IntResp
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.LongResp
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MsgResp
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyNotificationResp
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.OrderInfoResp
import galbedex.lib.entity.OrderResp
import galbedex.lib.entity.PreLoginCheckData
import galbedex.lib.entity.PreLoginCheckResp
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundConfigResp
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestListResp
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.RefundRequestResultResp
import galbedex.lib.entity.Resp
import galbedex.lib.entity.StringResp
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserConsumablesResp
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.UserInfoResp
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.entity.WXAccessTokenResp
import galbedex.lib.net.GeneralApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.utils.AppUtils
import galbedex.lib.utils.SecretUtil
import java.util.HashMap
import java.util.Locale
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import types.RespType

    /**
     * Log tag used by the callback classes in this file; the GeneralApiImpl methods write the same
     * text as a literal.
     */
    private const val TAG = "MKMP-API"

    /**
     * 获取百度智能云应用
     */
    internal class BaiduCloudAppCallback(
        private val callback: RespDataCallback<BaiduCloudApp>,
        clazz: Class<BaiduCloudAppResp>
    ) : NetCallback<BaiduCloudAppResp>(clazz) {
        /**
         * Passes the raw Retrofit response to the caller unchanged, separately from the parsed
         * result handled in onSuccess.
         */
        override fun onAfterResponse(response: Response<ResponseBody>) =
            callback.onOriginResponse(response)

        /**
         * The server's success flag, code, message and data go through unchecked, so a parsed
         * reply with isSuccessful false still reaches the caller through onResponse rather than
         * onError.
         */
        override fun onSuccess(resp: BaiduCloudAppResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        /**
         * Reached when the request or its parsing throws. Code -1 and the fixed message let
         * callers tell a local failure from a server reply; the exception text, or the class name
         * when it has no message, goes only to the log.
         */
        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("获取百度智能云应用失败："), e.message ?: e.javaClass.name, TAG)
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
        clazz: Class<Resp>
    ) : NetCallback<Resp>(clazz) {
        override fun onAfterResponse(response: Response<ResponseBody>) {
            callback.onOriginResponse(response)
        }

        /**
         * Resp carries no data, so only the flag, code and message are forwarded.
         */
        override fun onSuccess(resp: Resp) = callback.onResponse(resp.isSuccessful, resp.code, resp.msg)

        /**
         * The caller sees the fixed text, not the exception message, which is only logged.
         */
        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("密码修改失败："), e.message ?: e.javaClass.name, TAG)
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
         * dataCallback is optional; the elvis to Unit keeps this expression body returning Unit
         * when no caller callback was given, as when checkRefundable calls in with null.
         */
        override fun onAfterResponse(response: Response<ResponseBody>) = dataCallback?.onOriginResponse(response) ?: Unit

        /**
         * The refund config is written into the saved app config only when three things hold: the
         * reply is successful, it carries data, and an app config is already saved. If
         * AppUtils.getAppConfig returns null, nothing is stored, but the caller is still answered
         * below.
         */
        override fun onSuccess(resp: RefundConfigResp) {
            val data = resp.data
            if (resp.isSuccessful && data != null) {
                AppUtils.getAppConfig()?.let { config ->
                    config.refundConfig = data
                    AppUtils.saveAppConfig(config)
                }
            }
            // data is read before the success check, so the caller receives whatever data the
            // reply held, even on failure.
            dataCallback?.onResponse(resp.isSuccessful, resp.code, resp.msg, data)
        }

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("退款配置查询失败："), e.message ?: e.javaClass.name, TAG)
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
        override fun onAfterResponse(response: Response<ResponseBody>) = callback.onOriginResponse(response)

        override fun onSuccess(resp: RefundRequestListResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("退款申请列表获取失败："), e.message ?: e.javaClass.name, TAG)
            callback.onResponse(false, -1, "退款申请列表获取失败", null)
        }
    }

    /**
     * 取消订单回调
     */
    internal class CancelOrderCallback(clazz: Class<Resp>) : NetCallback<Resp>(clazz) {
        /**
         * No caller is told the outcome. Cancellation is fire-and-forget and the result is only
         * logged, which is why this class has no caller callback and no onAfterResponse override.
         */
        override fun onSuccess(resp: Resp) {
            if (resp.isSuccessful) {
                Logger.d(TAG, "取消订单成功")
            } else {
                Logger.e(TAG, "取消订单失败：${resp.msg}")
            }
        }

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("取消订单失败："), e.message ?: e.javaClass.name, TAG)
        }
    }

    /**
     * 核销用户消耗商品回调
     */
    internal class WriteOffCallback(
        private val callback: RespDataCallback<Int>,
        clazz: Class<IntResp>
    ) : NetCallback<IntResp>(clazz) {
        override fun onAfterResponse(response: Response<ResponseBody>) = callback.onOriginResponse(response)

        override fun onSuccess(resp: IntResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("核销用户消耗商品失败："), e.message ?: e.javaClass.name, TAG)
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
        override fun onAfterResponse(response: Response<ResponseBody>) = callback.onOriginResponse(response)

        override fun onSuccess(resp: StringResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("订单状态查询失败："), e.message ?: e.javaClass.name, TAG)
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
        override fun onAfterResponse(response: Response<ResponseBody>) = callback.onOriginResponse(response)

        override fun onSuccess(resp: OrderInfoResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("订单查询失败："), e.message ?: e.javaClass.name, TAG)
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
         * callback may be null, in which case the raw response is dropped.
         */
        override fun onAfterResponse(response: Response<ResponseBody>) = callback?.onOriginResponse(response) ?: Unit

        override fun onSuccess(resp: Resp) {
            // A reply marked unsuccessful is taken as a rejected token. Unless skipOfflineCheck is
            // true, an app-wide EventBus string event is posted for listeners to force the user
            // offline, and this happens before the callback hears false.
            if (!resp.isSuccessful && !skipOfflineCheck) {
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_FORCED_TO_GO_OFFLINE")
            }
            callback?.onResult(resp.isSuccessful)
        }

        /**
         * A network or parse error is not treated as a rejected token. The caller gets false but
         * no offline event is posted, so a dropped connection alone does not trigger the
         * forced-offline path.
         */
        override fun onError(t: Throwable) {
            callback?.onResult(false)
            Logger.appendAndLog(StringBuilder("token有效性查询失败："), t.message ?: t.javaClass.name, TAG)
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
        override fun onAfterResponse(response: Response<ResponseBody>) = callback?.onOriginResponse(response) ?: Unit

        override fun onSuccess(resp: Resp) = callback?.onResponse(resp.isSuccessful, resp.code, resp.msg) ?: Unit

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("销户失败："), e.message ?: e.javaClass.name, TAG)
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
        override fun onAfterResponse(response: Response<ResponseBody>) = dataCallback?.onOriginResponse(response) ?: Unit

        override fun onSuccess(resp: MyNotificationResp) {
            dataCallback?.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        }

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("获取未读通知失败："), e.message ?: e.javaClass.name, TAG)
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
        override fun onAfterResponse(response: Response<ResponseBody>) = callback?.onOriginResponse(response) ?: Unit

        override fun onSuccess(resp: Resp) = callback?.onResponse(resp.isSuccessful, resp.code, resp.msg) ?: Unit

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("删除极光推送别名失败："), e.message ?: e.javaClass.name, TAG)
            callback?.onResponse(false, -1, "删除极光推送别名失败")
        }
    }

    /**
     * 查询可试用次数回调
     */
    internal class TriedTimesCallback(
        private val callback: RespDataCallback<Int>,
        clazz: Class<IntResp>
    ) : NetCallback<IntResp>(clazz) {
        override fun onAfterResponse(response: Response<ResponseBody>) = callback.onOriginResponse(response)

        override fun onSuccess(resp: IntResp) =
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)

        override fun onError(e: Throwable) {
            Logger.appendAndLog(StringBuilder("查询可试用次数失败："), e.message ?: e.javaClass.name, TAG)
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
         * Used by bindPhone. The caller is answered with the saved bind reply's success, code and
         * message, not with those of this user-info fetch, so a failed refresh does not change the
         * bind result the caller sees.
         */
        override fun onResponse(success: Boolean, code: Int, msg: String, info: UserInfo?) {
            callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
            // The auditor report happens after the caller is answered. It needs the MMKV auditor
            // flag to be set and the refreshed info to carry a non-empty username; a null info or
            // empty name skips it. It passes no callback.
            if (generalApi.isAuditorLoggedIn()) {
                info?.username?.takeIf { it.isNotEmpty() }?.let { userId ->
                    generalApi.notifyAuditorInfo(userId, null)
                }
            }
        }
    }

/**
 * 通用api
 */
class GeneralApiImpl(
    api: ApiImpl,
) : BaseApiImpl(api), GeneralApi {

    /**
     * Checked first in getAppInfo; while it holds a value, getAppInfo answers from it without
     * making a request.
     */
    private var appInfo: AppInfo? = null

    /**
     * MMKV's decodeBool gives false for a key that was never written. The password, QQ and WeiXin
     * logins write true when the server marks the user free, and from then on this returns true.
     */
    override fun isAuditorLoggedIn(): Boolean {
        return MKMP.instance.getMMKV().decodeBool("isAuditorMobileDev")
    }

    override fun notifyAuditorInfo(username:String, callback: RespCallback?) {
        // geoAddress prefers the geo city, then the IP city, then an empty string. The elvis chain
        // skips only null, so an empty geo city is sent as is rather than falling through to the
        // IP city.
        postParams(notifyAuditorInfoPath(), mapOf(
            "username" to username,
            "geoAddress" to (AppUtils.currentGeoCity ?: AppUtils.currentIpCity ?: ""),
        ), Resp::class.java, ReportAuditUserInfoCallback(callback, Resp::class.java))
    }

    override fun preLoginCheck(username: String, callback: RespDataCallback<PreLoginCheckData>) {
        // The address is chosen in two tiers. A non-empty exact address is sent with
        // isExactAddress true; otherwise the geo city, the IP city or an empty string is sent with
        // isExactAddress false. Example: with no exact address, a null geo city and a known IP
        // city, both address and geoIp hold the IP city and isExactAddress is false.
        val params = HashMap<String, Any>()
        if (null != AppUtils.currentAddress && AppUtils.currentAddress!!.isNotEmpty()) {
            //有精确地址信息
            params["address"] = AppUtils.currentAddress!!
            params["isExactAddress"] = true
        } else {
            params["address"] = AppUtils.currentGeoCity ?: AppUtils.currentIpCity ?: ""
            params["isExactAddress"] = false
        }
        // geoIp is added only for a non-null, non-empty IP city; otherwise the key is absent from
        // the request.
        if (null != AppUtils.currentIpCity && AppUtils.currentIpCity!!.isNotEmpty()) {
            params["geoIp"] = AppUtils.currentIpCity!!
        }
        params["username"] = username
        postParams(preLoginCheckPath(), params, PreLoginCheckResp::class.java, PreLoginCheckCallback(callback, PreLoginCheckResp::class.java))
    }

    override fun changePassword(oldPassword: String, newPassword: String, callback: RespCallback) {
        val params = HashMap<String, Any>()
        // Both passwords are replaced by CryptoHashUtils.md5String digests before sending, so only
        // digests leave this method, and every other place that sends a password must hash it the
        // same way for the values to match.
        params["oldPassword"] = CryptoHashUtils.md5String(oldPassword)
        params["newPassword"] = CryptoHashUtils.md5String(newPassword)
        postParams(changePasswordPath(), params, Resp::class.java, PasswordChangeCallback(callback, Resp::class.java))
    }

    override fun resetPasswordByCode(username: String, password: String, code: String, callback: RespCallback) {
        val params = HashMap<String, Any>()
        params["username"] = username
        params["code"] = code
        // Only the new password is hashed; the username and the verification code go as given.
        params["password"] = CryptoHashUtils.md5String(password)
        postParams(resetPasswordByCodePath(), params, Resp::class.java, ResetPasswordCallback(callback, Resp::class.java))
    }

    override fun isUserExists(username: String, callback: RespCallback) {
        postParams(userExistsPath(), mapOf("username" to username), Resp::class.java, UserExistsCallback(callback, Resp::class.java))
    }

    override fun bindPhone(phone: String, callback: RespCallback) {
        // The phone number is sent under the key username.
        postParams(bindPhonePath(), mapOf("username" to phone), Resp::class.java,  object: NetCallback<Resp>(Resp::class.java) {
            override fun onSuccess(resp: Resp) {
                // Whatever the bind reply says, the user info is re-fetched with refreshCache
                // true. AuditorInfoCallback then answers the caller with this bind reply once that
                // fetch finishes, so the caller hears about the bind only after the refresh.
                getUserInfo(true, AuditorInfoCallback(callback, resp, this@GeneralApiImpl))
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                // A thrown error answers -1 with a fixed message and, unlike the shared callback
                // classes, logs nothing.
                callback.onResponse(false, -1, "绑定失败")
            }
        })
    }

    override fun loginByToken(callback: ResultCallback) {
        // No username or password is added here; the map holds only isCharge, the resolved address
        // when there is one, and the IP city as geoIp.
        val params = HashMap<String, Any>()
        params["isCharge"] = AppUtils.isCharge()
        // resolveAddress returns null when nothing is known, and then no address key is sent.
        val address = resolveAddress()
        if (address != null) {
            params["address"] = address
        }
        if (null != AppUtils.currentIpCity && AppUtils.currentIpCity!!.isNotEmpty()) {
            params["geoIp"] = AppUtils.currentIpCity!!
        }
        postParams(loginByTokenPath(), params, LoginResp::class.java, object: NetCallback<LoginResp>(LoginResp::class.java) {
            override fun onSuccess(resp: LoginResp) {
                if (resp.isSuccessful && null != resp.data) {
                    Logger.d("MKMP-API", "登录成功：${resp}")
                    // The saved avatar is kept across a token login when three things hold: the
                    // new reply has the same user id as the saved login, its avatar URL is empty,
                    // and the saved URL is not. Example: saved id 7 with a URL and new id 7 with a
                    // null URL keeps the old URL, while a new id 8 keeps its empty URL.
                    val oldUserInfo = AppUtils.getLoginRespData()?.userInfo
                    val oldUserId = oldUserInfo?.id
                    if (oldUserId == resp.data!!.userInfo!!.id &&
                        resp.data!!.userInfo!!.figureUrl.isNullOrEmpty() &&
                        !oldUserInfo?.figureUrl.isNullOrEmpty()) {
                        //头像找不到时，使用原头像
                        resp.data!!.userInfo!!.figureUrl = oldUserInfo!!.figureUrl
                    }
                    AppUtils.saveLoginRespData(resp.data!!)
                    // The login data is saved before the app config request starts.
                    // ResultCallbackAdapter receives the caller's callback, so the caller's answer
                    // comes through that config request rather than directly from this reply.
                    getAppConfig(ResultCallbackAdapter(callback))
                } else {
                    // A server-side failure answers false first and only then logs the server's
                    // message.
                    callback.onResult(false)
                    Logger.error("MKMP-API", "token登录失败：${resp.msg}")
                }
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                callback.onResult(false)
                Logger.appendAndLog(StringBuilder("token登录失败："), e.message?:e.javaClass.name, "MKMP-API")
            }
        })
    }

    override fun loginByPassword(
        username: String,
        password: String,
        autoRegister: Boolean,
        respCallback: RespDataCallback<LoginRespData>?
    ) {
        val params = HashMap<String, Any>()
        // The password is MD5-hashed as in changePassword; autoRegister is forwarded as given.
        params["password"] = CryptoHashUtils.md5String(password)
        params["username"] = username
        params["isCharge"] = AppUtils.isCharge()
        val address = resolveAddress()
        if (address != null) {
            params["address"] = address
        }
        if (null != AppUtils.currentIpCity && AppUtils.currentIpCity!!.isNotEmpty()) {
            params["geoIp"] = AppUtils.currentIpCity!!
        }
        params["autoRegister"] = autoRegister
        postParams(loginByPasswordPath(), params, LoginResp::class.java, object: NetCallback<LoginResp>(LoginResp::class.java) {
            override fun onSuccess(resp: LoginResp) {
                if (resp.isSuccessful && null != resp.data) {
                    AppUtils.saveLoginRespData(resp.data!!)
                    // LoginRespCallbackAdapter is given this reply along with the caller's
                    // callback, and the config fetch starts before the auditor step below.
                    getAppConfig(LoginRespCallbackAdapter(respCallback, resp))
                    // If the auditor flag is already set, the username typed for this login is
                    // reported. Otherwise a free user gets the flag stored, so that first free
                    // login sends no report but later logins and profile updates do.
                    if (isAuditorLoggedIn()) {
                        notifyAuditorInfo(username, null)
                    } else {
                        if (resp.data?.isFreeUser == true) {
                            MKMP.instance.getMMKV().encode("isAuditorMobileDev", true)
                        }
                    }
                } else {
                    // A failed reply passes the server's code and message through with null data.
                    respCallback?.onResponse(false, resp.code, resp.msg, null)
                }
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                respCallback?.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                Logger.appendAndLog(StringBuilder("登录失败："), e.message?:e.javaClass.name, "MKMP-API")
                respCallback?.onResponse(false, -1, "登录失败", null)
            }
        })
    }

    /**
     * skipOfflineCheck goes to TokenValidityCallback, which decides whether a rejected token posts
     * the forced-offline event.
     */
    override fun checkTokenExpires(skipOfflineCheck: Boolean, callback: ResultCallback?) {
        get(checkTokenExpiresPath(), RespType<Resp>(Resp::class.java), TokenValidityCallback(skipOfflineCheck, callback, Resp::class.java))
    }

    override fun queryOrder(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo>) {
        val params = HashMap<String, Any>()
        // oidtno carries either an order id or a trade number; refundRequest and refund use the
        // same key.
        params["oidtno"] = orderIdOrTradeNo
        postParams(queryOrderInfoPath(), params, OrderInfoResp::class.java, OrderInfoCallback(callback, OrderInfoResp::class.java))
    }

    override fun queryUserConsumables(goodsId: Int, callback: RespDataCallback<UserConsumables>) {
        postParams(queryUserConsumablesPath(), mapOf("goodsId" to goodsId), UserConsumablesResp::class.java, UserConsumablesCallback(callback, UserConsumablesResp::class.java))
    }

    override fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?) {
        // A null callback is allowed; RefundConfigCallback still caches a successful result into
        // the saved app config.
        getSimple(queryClientRefundConfigPath(), RefundConfigResp::class.java, RefundConfigCallback(callback, RefundConfigResp::class.java))
    }

    /** Refreshes the cached refund config, which says whether a refund may be asked for. */
    fun checkRefundable() {
        queryClientRefundConfig(null)
    }

    override fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>>) {
        getSimple(refundRequestListPath(), RefundRequestListResp::class.java, RefundRequestListCallback(callback, RefundRequestListResp::class.java))
    }

    override fun refundRequest(
        orderIdOrTradeNo: String,
        userPhone: String,
        reason: String,
        callback: RespDataCallback<RefundRequestResult>
    ) {
        val params = HashMap<String, Any>()
        params["oidtno"] = orderIdOrTradeNo
        params["reason"] = reason
        params["userPhone"] = userPhone
        postParams(refundRequestPath(), params, RefundRequestResultResp::class.java, RefundRequestCallback(callback, RefundRequestResultResp::class.java))
    }

    override fun randomPostponeVip(callback: RespDataCallback<Long>?) {
        getSimple(randomPostponeVipPath(), LongResp::class.java, LongDataCallback(callback, LongResp::class.java))
    }

    override fun refund(orderIdOrTradeNo: String, amount: Float, callback: RespCallback) {
        val params = HashMap<String, Any>()
        params["oidtno"] = orderIdOrTradeNo
        // The amount is formatted with two decimals under Locale.ENGLISH, so the separator is a
        // dot whatever the device locale. For example, 12.5f is sent as the string "12.50", not as
        // a float.
        params["amount"] = String.format(Locale.ENGLISH, "%.2f", amount)
        postParams(refundPath(), params, Resp::class.java, RefundCallback(callback, Resp::class.java))
    }

    override fun consumeUserConsumables(
        consumeUserId: Int?,
        goodsId: Int,
        num: Int,
        callback: RespDataCallback<Int>
    ) {
        val params = HashMap<String, Any>()
        params["goodsId"] = goodsId
        params["num"] = num
        // The id key is sent only for a non-null consumeUserId; with null, only goodsId and num go
        // out.
        consumeUserId?.let {
            params["id"] = it
        }
        postParams(consumeUserConsumablesPath(), params, IntResp::class.java, WriteOffCallback(callback, IntResp::class.java))
    }

    override fun increaseTriedTimes(type: Int, callback: RespCallback?) {
        postParams(increaseTriedTimesPath(), mapOf("type" to type) , Resp::class.java, ConsumeTrialCallback(callback, Resp::class.java))
    }

    override fun queryTriedTimes(type: Int, callback: RespDataCallback<Int>) {
        postParams(queryTriedTimesPath(), mapOf("type" to type) , IntResp::class.java, TriedTimesCallback(callback, IntResp::class.java))
    }

    override fun queryUnreadNotifications(page: Int, size: Int, callback: RespDataCallback<MyPage<MyNotification>>?) {
        // The path is written as a literal here rather than taken from a path method; page and
        // size go as given.
        postParams("/notifi/unread", hashMapOf("page" to page, "size" to size) , MyNotificationResp::class.java, UnreadNotificationCallback(callback, MyNotificationResp::class.java))
    }

    override fun markNotificationAsRead(ids: List<Int>, callback: RespCallback?) {
        // The id list itself is the request body, not a map; the same holds for markMessageRead.
        postParams("/notifi/mark/read", ids , Resp::class.java, MarkNoticeReadCallback(callback, Resp::class.java))
    }

    override fun getActualGoodsList(
        goodsId: Int,
        name: String,
        ownerRole: Int,
        callback: RespDataCallback<List<ActualGoods>>
    ) {
        val params = HashMap<String, Any>()
        params["name"] = name
        // ownerRole is sent under type and goodsId under id.
        params["type"] = ownerRole
        params["id"] = goodsId
        postParams(getGoodsListPath(), params, ActualGoodsResp::class.java, ActualGoodsListCallback(callback, ActualGoodsResp::class.java))
    }

    override fun placeOrderByAlipay(
        goodsId: Int,
        actualGoodsId: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<OrderData>
    ) {
        // A fresh empty map is passed, so requestOrder adds only the shared order fields.
        requestOrder(placeOrderByAlipayPath(), HashMap(), goodsId, actualGoodsId, num, supportH5, forceH5, useOriginPrice, testOnly, callback)
    }

    override fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>) {
        // This mutates the caller's TencentLoginReq. address is set only when one resolves, while
        // charge is always overwritten with AppUtils.isCharge.
        val address = resolveAddress()
        if (address != null) {
            data.address = address
        }
        data.charge = AppUtils.isCharge()
        postParams(loginByQQPath(), data, LoginResp::class.java, object: NetCallback<LoginResp>(LoginResp::class.java) {
            override fun onSuccess(resp: LoginResp) {
                if (resp.isSuccessful && null != resp.data) {
                    Logger.d("MKMP-API", "登录成功：${resp}")
                    AppUtils.saveLoginRespData(resp.data!!)
                    // A non-empty avatar URL from the reply is also stored against the user id
                    // through AppUtils.saveFigureUrl, separately from the saved login data.
                    if (null != resp.data!!.userInfo?.figureUrl && resp.data!!.userInfo!!.figureUrl!!.isNotEmpty()) {
                        AppUtils.saveFigureUrl(resp.data!!.userInfo!!.id!!, resp.data!!.userInfo!!.figureUrl!!)
                    }
                    // The auditor rule is the same as in loginByPassword, but the reported name
                    // comes from the server's user info, and the report is skipped when that name
                    // is null or empty.
                    if (isAuditorLoggedIn()) {
                        if (resp.data!!.userInfo?.username != null && resp.data!!.userInfo!!.username!!.isNotEmpty()) {
                            notifyAuditorInfo(resp.data!!.userInfo!!.username!!, null)
                        }
                    } else {
                        if (resp.data?.isFreeUser == true) {
                            MKMP.instance.getMMKV().encode("isAuditorMobileDev", true)
                        }
                    }
                    // Unlike loginByPassword, the config fetch starts after the auditor step;
                    // LoginDataCallback receives this reply and the caller's callback.
                    getAppConfig(LoginDataCallback(callback, resp))
                } else {
                    callback.onResponse(false, resp.code, resp.msg, null)
                }
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                Logger.appendAndLog(StringBuilder("登录失败："), e.message?:e.javaClass.name, "MKMP-API")
                callback.onResponse(false, -1, "登录失败", null)
            }
        })
    }

    /**
     * Same flow as loginByQQ, differing only in the login path.
     */
    override fun loginByWeiXin(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>) {
        val address = resolveAddress()
        if (address != null) {
            data.address = address
        }
        data.charge = AppUtils.isCharge()
        postParams(loginByWeiXinPath(), data, LoginResp::class.java, object: NetCallback<LoginResp>(LoginResp::class.java) {
            override fun onSuccess(resp: LoginResp) {
                if (resp.isSuccessful && null != resp.data) {
                    Logger.d("MKMP-API", "登录成功：${resp}")
                    AppUtils.saveLoginRespData(resp.data!!)
                    if (null != resp.data!!.userInfo?.figureUrl && resp.data!!.userInfo!!.figureUrl!!.isNotEmpty()) {
                        AppUtils.saveFigureUrl(resp.data!!.userInfo!!.id!!, resp.data!!.userInfo!!.figureUrl!!)
                    }
                    if (isAuditorLoggedIn()) {
                        if (resp.data!!.userInfo?.username != null && resp.data!!.userInfo!!.username!!.isNotEmpty()) {
                            notifyAuditorInfo(resp.data!!.userInfo!!.username!!, null)
                        }
                    } else {
                        if (resp.data?.isFreeUser == true) {
                            MKMP.instance.getMMKV().encode("isAuditorMobileDev", true)
                        }
                    }
                    getAppConfig(LoginDataCallback(callback, resp))
                } else {
                    callback.onResponse(false, resp.code, resp.msg, null)
                }
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                Logger.appendAndLog(StringBuilder("登录失败："), e.message?:e.javaClass.name, "MKMP-API")
                callback.onResponse(false, -1, "登录失败", null)
            }
        })
    }

    override fun getWeiXinAccessToken(
        code: String,
        callback: RespDataCallback<WXAccessToken>
    ) {
        // code is appended to the query string without URL encoding, so it must already be safe to
        // place in a URL.
        getSimple(getWeiXinAccessTokenPath() + "?code=" + code, WXAccessTokenResp::class.java, WXAccessTokenCallback(callback, WXAccessTokenResp::class.java))
    }

    override fun placeOrderByWxPay(
        goodsId: Int,
        actualGoodsId: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<OrderData>
    ) {
        requestOrder(placeOrderByWxPayPath(), HashMap(), goodsId, actualGoodsId, num, supportH5, forceH5, useOriginPrice, testOnly, callback)
    }

    override fun placeOrderRandomPayment(goodsId: Int, actualGoodsId: Boolean, num: Int, supportH5: Boolean, forceH5: Boolean, useOriginPrice:Boolean, testOnly: Boolean, callback: RespDataCallback<OrderData>) {
        val params = HashMap<String, Any>()
        // supportWx and supportAli are filled from AppUtils before requestOrder adds the shared
        // order fields to the same map.
        params["supportWx"] = AppUtils.supportWxPay()
        params["supportAli"] = AppUtils.supportAlipay()
        requestOrder(placeOrderRandomPaymentPath(), params, goodsId, actualGoodsId, num, supportH5, forceH5, useOriginPrice, testOnly, callback)
    }

    override fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>) {
        val params = HashMap<String, Any>()
        params["orderId"] = orderId
        postParams(queryOrderStatusPath(), params, StringResp::class.java, OrderStatusCallback(callback, StringResp::class.java))
    }

    override fun cancelOrder(orderId: String) {
        // No callback is taken; CancelOrderCallback only logs the outcome.
        postParams(cancelOrderPath(), mapOf("orderId" to orderId), Resp::class.java, CancelOrderCallback(Resp::class.java))
    }

    override fun getAppConfig(callback: RespDataCallback<AppConfig>?) {
        val params = HashMap<String, Any>()
        // This builds the same address, isExactAddress and geoIp fields as preLoginCheck, with the
        // same elvis fallback that lets an empty geo city through.
        if (null != AppUtils.currentAddress && AppUtils.currentAddress!!.isNotEmpty()) {
            //有精确地址信息
            params["address"] = AppUtils.currentAddress!!
            params["isExactAddress"] = true
        } else {
            params["address"] = AppUtils.currentGeoCity ?: AppUtils.currentIpCity ?: ""
            params["isExactAddress"] = false
        }
        if (null != AppUtils.currentIpCity && AppUtils.currentIpCity!!.isNotEmpty()) {
            params["geoIp"] = AppUtils.currentIpCity!!
        }
        // The Wi-Fi state is read from the application context at the moment of the call, not
        // cached.
        params["isWifiConnected"] = NetworkUtils.isWifiConnected(AppHolder.getInstance().context)
        postParams(getAppConfigPath(), params, AppConfigResp::class.java, AppConfigCallback(callback, AppConfigResp::class.java))
    }

    override fun getAppInfo(retryCount: Int, ipGeoRequired: Boolean, respCallback: RespDataCallback<AppInfo>?) {
        Logger.d("MKMP-API", "开始获取应用相关信息")
        // When the appInfo field holds a value, the cached branch below answers at once. Otherwise
        // one request attempt is made, and retryCount is the total number of attempts allowed.
        if (appInfo == null) {
            val param = HashMap<String, Any>()
            try {
                val dataMap = HashMap<String, Any>()
                dataMap["ipGeoRequired"] = ipGeoRequired
                // The only request field, ipGeoRequired, is serialised to JSON and AES-encrypted
                // with the key and IV from api, and the ciphertext is sent under params.
                val encryptedString:String = SecretUtil.aesEncrypt(gson().toJson(dataMap), api.getEncryptedDataKey(), api.getEncryptedDataIv())
                param["params"] = encryptedString
            } catch (e:Exception) {
                Logger.error("MKMP-API", "请求应用相关信息时，数据加密失败：${e.message}")
            }
            postJsonBody(getAppSummaryInfoPath(), gson().toJson(param), RespType<EncryptedDataResp>(EncryptedDataResp::class.java), object: NetCallback<EncryptedDataResp>(EncryptedDataResp::class.java) {
                // This flag belongs to one attempt. It is set when the attempt gives the caller
                // its final answer and stays false when the attempt hands off to a retry.
                var responded = false
                override fun onSuccess(resp: EncryptedDataResp) {
                    // A successful reply without encryptedData is treated like a failed one and
                    // goes to the retry branch.
                    if (resp.isSuccessful && resp.encryptedData != null) {
                        responded = true
                        @Suppress("NAME_SHADOWING")
                        var appInfo: AppInfo? = null
                        // Decryption and JSON parsing share one try. Any failure leaves appInfo
                        // null and json empty, which leads to the failure branch below without any
                        // retry.
                        val json = try {
                            var jsonString:String = SecretUtil.aesDecrypt(resp.encryptedData!!, api.getEncryptedDataKey(), api.getEncryptedDataIv())
                            appInfo = gson().fromJson(jsonString, AppInfo::class.java)
                            jsonString
                        } catch (e:Throwable) {
                            Logger.error("MKMP-API", "应用相关信息响应数据解密失败：${e.message}")
                            ""
                        }
                        if (appInfo != null) {
                            // A missing requestEncryption value counts as true, so request
                            // encryption stays on unless the server explicitly sends false.
                            api.setRequestEncryption(appInfo.requestEncryption ?: true)
                            AppUtils.saveAppInfo(appInfo)
                            // Listeners get this same event on success and on every final failure,
                            // so the event alone does not say which happened.
                            org.greenrobot.eventbus.EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                            respCallback?.onResponse(true, resp.code, resp.msg, appInfo)
                            Logger.d("MKMP-API", "应用相关信息：${json}")
                        } else {
                            Logger.error("MKMP-API", "应用相关信息获取失败：${resp.msg}")
                            respCallback?.onResponse(false, resp.code, resp.msg, null)
                            // Announced on failure too, so a screen waiting for the app info is not left waiting.
                            org.greenrobot.eventbus.EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                        }
                    } else {
                        // Retries while the decremented count stays above zero. With retryCount 3,
                        // the attempts run with counts 3, 2 and 1, and at 1 the test 0 > 0 fails,
                        // so the caller is answered after three attempts. A count of 1 or less
                        // still makes one attempt.
                        if (retryCount - 1 > 0) {
                            Logger.error("MKMP-API", "应用相关信息获取失败，msg = ${resp.msg}，剩余重试次数 = ${(retryCount - 1)}")
                            getAppInfo((retryCount - 1), ipGeoRequired, respCallback)
                        } else {
                            responded = true
                            Logger.error("MKMP-API", "应用相关信息获取失败：${resp.msg}")
                            respCallback?.onResponse(false, resp.code, resp.msg, null)
                            org.greenrobot.eventbus.EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                        }
                    }
                }

                override fun onAfterResponse(response: Response<ResponseBody>) {
                    // The raw response is forwarded only if responded is already true when this
                    // runs, so attempts that handed off to a retry do not pass theirs on.
                    if (responded) {
                        respCallback?.onOriginResponse(response)
                    }
                }

                override fun onError(e: Throwable) {
                    // Network or parse errors retry under the same count as unsuccessful replies.
                    // On the last attempt, the caller gets -1 and the event is posted before the
                    // error is logged.
                    if (retryCount - 1 > 0) {
                        Logger.error("MKMP-API", "应用相关信息获取失败，${e.message ?: e.javaClass.name}，剩余重试次数 = ${(retryCount - 1)}")
                        getAppInfo(retryCount - 1, ipGeoRequired, respCallback)
                    } else {
                        responded = true
                        respCallback?.onResponse(false, -1, "应用相关信息获取失败", null)
                        org.greenrobot.eventbus.EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                        Logger.appendAndLog(StringBuilder("应用相关信息获取失败："), e.message?:e.javaClass.name, "MKMP-API")
                    }
                }
            })
        } else {
            Logger.d("MKMP-API", "使用缓存的应用相关信息 = ${gson().toJson(appInfo)}")
            // The cached path answers with a fixed code 200 and makes no request, so no event is
            // posted and onOriginResponse is not called.
            respCallback?.onResponse(true, 200, "成功", appInfo)
        }
    }

    override fun submitFeedback(content: String, callback: RespDataCallback<FeedbackResp.Data>) {
        val body = HashMap<String, Any>()
        body["content"] = content
        // Unlike the other callbacks, FeedbackCallback also receives this instance.
        postParams(feedbackPath(), body, FeedbackResp::class.java, FeedbackCallback(callback, this, FeedbackResp::class.java))
    }

    override fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>) {
        // null is passed in place of a parameter map.
        postParams(getAppGoodsListPath(), null, AppGoodsResp::class.java, AppGoodsListCallback(callback, AppGoodsResp::class.java))
    }

    override fun markMessageRead(id: Int, callback: RespCallback?) {
        // A single id is wrapped in a one-element list and sent to the same endpoint as the list
        // overload.
        markMessageRead(listOf(id), callback)
    }

    override fun markMessageRead(ids: List<Int>, callback: RespCallback?) {
        postParams(markMessageReadPath(), ids, Resp::class.java, MarkMessageReadCallback(callback, Resp::class.java))
    }

    override fun notifyAppNerVersionDownload(info: UpdateInfo, callback: RespCallback?) {
        // The UpdateInfo object itself is the request body.
        postParams(notifyAppNerVersionDownloadPath(), info, Resp::class.java, DownloadNewVersionNoticeCallback(callback, Resp::class.java))
    }

    override fun queryBaiduCloudAppInfo(type: String, callback: RespDataCallback<BaiduCloudApp>) {
        postParams(queryBaiduCloudAppInfoPath(), mapOf("type" to type), BaiduCloudAppResp::class.java, BaiduCloudAppCallback(callback, BaiduCloudAppResp::class.java))
    }

    override fun getUserInfo(refreshCache:Boolean, callback: RespDataCallback<UserInfo>?) {
        // refreshCache is forwarded as a flag; bindPhone passes true.
        postParams(getUserInfoPath(), mapOf("refreshCache" to refreshCache), UserInfoResp::class.java, UserInfoCallback(callback, UserInfoResp::class.java))
    }

    override fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo>) {
        postParams(updateUserInfoPath(), info, UserInfoResp::class.java, object: NetCallback<UserInfoResp>(UserInfoResp::class.java) {
            override fun onSuccess(resp: UserInfoResp) {
                // Any reply carrying data, even one not marked successful, updates the user info
                // in the saved login data and, for an auditor with a non-empty username, sends a
                // report. A reply without data changes nothing that is saved.
                if (resp.data != null) {
                    if (isAuditorLoggedIn()) {
                        if (resp.data?.username != null && resp.data!!.username!!.isNotEmpty()) {
                            notifyAuditorInfo(resp.data!!.username!!, null)
                        }
                    }
                    val loginRespData = AppUtils.getLoginRespData()
                    loginRespData?.userInfo = resp.data
                    // Expects saved login data to exist, since the !! throws when getLoginRespData
                    // returns null.
                    AppUtils.saveLoginRespData(loginRespData!!)
                }
                callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                // Nothing is logged here; the caller gets -1 and a fixed message.
                callback.onResponse(false, -1, "更新失败", null)
            }

        })
    }

    override fun getUnreadMessages(
        page: Int,
        size: Int,
        callback: RespDataCallback<List<Msg>>
    ) {
        postParams(getUnreadMessagesPath(), hashMapOf(
            "page" to page,
            "size" to size
        ), MsgResp::class.java, UnreadMsgCallback(callback, MsgResp::class.java))
    }

    override fun logout(callback: RespCallback?) {
        // A plain post with no parameters; LogoutCallback accepts a null callback.
        post(logoutPath(), RespType<Resp>(Resp::class.java), LogoutCallback(callback, Resp::class.java))
    }

    override fun deleteAccount(callback: RespCallback?) {
        // Account deletion goes through the HTTP DELETE helper, not a post.
        delete(deleteAccountPath(), RespType<Resp>(Resp::class.java), AccountCloseCallback(callback, Resp::class.java))
    }

    override fun deleteJPushAlias(alias: String, withoutRegId: String?, callback:RespCallback?) {
        val params = HashMap<String, Any>()
        params["alias"] = alias
        // withoutRegId is included only when it is non-null and non-empty. This request goes
        // through postJsonParams rather than postParams.
        if (!withoutRegId.isNullOrEmpty()) {
            params["withoutRegId"] = withoutRegId
        }
        postJsonParams(deleteJPushAliasPath(), params, Resp::class.java, DeleteAliasCallback(callback, Resp::class.java))
    }

    private fun requestOrder(
        path: String,
        params: HashMap<String, Any>,
        goodsId: Int,
        actualGoodsId: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<OrderData>
    ) {
        // Shared by the three order methods. It writes the common order fields into the map it is
        // given, overwriting any caller entry with the same key, and posts that map to path;
        // OrderRespCallback receives the caller's callback.
        params["goodsId"] = goodsId
        params["actualGoodsId"] = actualGoodsId
        params["num"] = num
        params["supportH5"] = supportH5
        params["forceH5"] = forceH5
        params["testOnly"] = testOnly
        params["useOriginPrice"] = useOriginPrice
        postParams(path, params, OrderResp::class.java, OrderRespCallback(callback, OrderResp::class.java))
    }

    // Exact address first, then the geo city, then the IP city; null if none is known
    private fun resolveAddress(): String? {
        // Unlike the elvis chains in preLoginCheck and getAppConfig, each tier here also skips
        // empty strings. The result is null rather than empty when nothing is known, and callers
        // then leave the address out.
        return if (null != AppUtils.currentAddress && AppUtils.currentAddress!!.isNotEmpty()) {
            AppUtils.currentAddress!!
        } else if (null != AppUtils.currentGeoCity && AppUtils.currentGeoCity!!.isNotEmpty()) {
            AppUtils.currentGeoCity!!
        } else if (null != AppUtils.currentIpCity && AppUtils.currentIpCity!!.isNotEmpty()) {
            AppUtils.currentIpCity!!
        } else {
            null
        }
    }
}
