package galbedex.lib.net.impl

import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.CryptoHashUtils
import com.github.router.ad.RouterLog
import com.github.lorsavan.util.LogHelper
import com.github.lorsavan.util.NetworkUtils
import java.util.HashMap
import java.util.Locale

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

import okhttp3.ResponseBody

import retrofit2.Response

import types.RespType

class GeneralApiImpl(
    api: ApiImpl,
) : BaseApiImpl(api), GeneralApi {

    private var appInfo: AppInfo? = null

    override fun isAuditorLoggedIn(): Boolean {
        return MKMP.instance.getMMKV().decodeBool("isAuditorMobileDev")
    }

    override fun notifyAuditorInfo(username:String, callback: RespCallback?) {
        postParams(notifyAuditorInfoPath(), mapOf(
            "username" to username,
            "geoAddress" to (AppUtils.currentGeoCity ?: AppUtils.currentIpCity ?: ""),
        ), Resp::class.java, ReportAuditUserInfoCallback(callback, Resp::class.java))
    }

    override fun preLoginCheck(username: String, callback: RespDataCallback<PreLoginCheckData>) {
        val params = HashMap<String, Any>()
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
        params["username"] = username
        postParams(preLoginCheckPath(), params, PreLoginCheckResp::class.java, PreLoginCheckCallback(callback, PreLoginCheckResp::class.java))
    }

    override fun changePassword(oldPassword: String, newPassword: String, callback: RespCallback) {
        val params = HashMap<String, Any>()
        params["oldPassword"] = CryptoHashUtils.getMD5Code(oldPassword)
        params["newPassword"] = CryptoHashUtils.getMD5Code(newPassword)
        postParams(changePasswordPath(), params, Resp::class.java, PasswordChangeCallback(callback, Resp::class.java))
    }

    override fun resetPasswordByCode(username: String, password: String, code: String, callback: RespCallback) {
        val params = HashMap<String, Any>()
        params["username"] = username
        params["code"] = code
        params["password"] = CryptoHashUtils.getMD5Code(password)
        postParams(resetPasswordByCodePath(), params, Resp::class.java, ResetPasswordCallback(callback, Resp::class.java))
    }

    override fun isUserExists(username: String, callback: RespCallback) {
        postParams(userExistsPath(), mapOf("username" to username), Resp::class.java, UserExistsCallback(callback, Resp::class.java))
    }

    override fun bindPhone(phone: String, callback: RespCallback) {
        postParams(bindPhonePath(), mapOf("username" to phone), Resp::class.java,  object: NetCallback<Resp>(Resp::class.java) {
            override fun onSuccess(resp: Resp) {
                getUserInfo(true, AuditorInfoCallback(callback, resp, this@GeneralApiImpl))
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                callback.onResponse(false, -1, "绑定失败")
            }
        })
    }

    override fun loginByToken(callback: ResultCallback) {
        val params = HashMap<String, Any>()
        params["isCharge"] = AppUtils.isCharge()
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
                    LogHelper.debug("MKMP-API", "登录成功：${resp}")
                    val oldUserInfo = AppUtils.getLoginRespData()?.userInfo
                    val fUid = oldUserInfo?.id
                    if (fUid == resp.data!!.userInfo!!.id &&
                        resp.data!!.userInfo!!.figureUrl.isNullOrEmpty() &&
                        !oldUserInfo?.figureUrl.isNullOrEmpty()) {
                        //头像找不到时，使用原头像
                        resp.data!!.userInfo!!.figureUrl = oldUserInfo!!.figureUrl
                    }
                    AppUtils.saveLoginRespData(resp.data!!)
                    getAppConfig(ResultCallbackAdapter(callback))
                } else {
                    callback.onResult(false)
                    LogHelper.error("MKMP-API", "token登录失败：${resp.msg}")
                }
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                callback.onResult(false)
                RouterLog.logError(StringBuilder("token登录失败："), e.message?:e.javaClass.name, "MKMP-API")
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
        params["password"] = CryptoHashUtils.getMD5Code(password)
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
                    getAppConfig(LoginRespCallbackAdapter(respCallback, resp))
                    if (isAuditorLoggedIn()) {
                        notifyAuditorInfo(username, null)
                    } else {
                        if (resp.data?.isFreeUser == true) {
                            MKMP.instance.getMMKV().encode("isAuditorMobileDev", true)
                        }
                    }
                } else {
                    respCallback?.onResponse(false, resp.code, resp.msg, null)
                }
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                respCallback?.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
                RouterLog.logError(StringBuilder("登录失败："), e.message?:e.javaClass.name, "MKMP-API")
                respCallback?.onResponse(false, -1, "登录失败", null)
            }
        })
    }

    override fun checkTokenExpires(needDelay: Boolean, callback: ResultCallback?) {
        get(checkTokenExpiresPath(), RespType<Resp>(Resp::class.java), TokenValidityCallback(needDelay, callback, Resp::class.java))
    }

    override fun queryOrder(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo>) {
        val params = HashMap<String, Any>()
        params["oidtno"] = orderIdOrTradeNo
        postParams(queryOrderInfoPath(), params, OrderInfoResp::class.java, OrderInfoCallback(callback, OrderInfoResp::class.java))
    }

    override fun queryUserConsumables(goodsId: Int, callback: RespDataCallback<UserConsumables>) {
        postParams(queryUserConsumablesPath(), mapOf("goodsId" to goodsId), UserConsumablesResp::class.java, UserConsumablesCallback(callback, UserConsumablesResp::class.java))
    }

    override fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?) {
        getSimple(queryClientRefundConfigPath(), RefundConfigResp::class.java, RefundConfigCallback(callback, RefundConfigResp::class.java))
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
        consumeUserId?.let {
            params["id"] = it
        }
        postParams(consumeUserConsumablesPath(), params, IntResp::class.java, WriteOffCallback(callback, IntResp::class.java))
    }

    override fun increaseTriedTimes(type: Int, callback: RespCallback?) {
        postParams(increaseTriedTimesPath(), mapOf("type" to type) , Resp::class.java, ConsumeTrialCallback(callback, Resp::class.java))
    }

    override fun queryTriedTimes(type: Int, callback: RespDataCallback<Int>) {
        postParams(queryTriedTimesPath(), mapOf("type" to type) , IntResp::class.java, RetryCountCallback(callback, IntResp::class.java))
    }

    override fun queryUnreadNotifications(page: Int, size: Int, callback: RespDataCallback<MyPage<MyNotification>>?) {
        postParams("/notifi/unread", hashMapOf("page" to page, "size" to size) , MyNotificationResp::class.java, UnreadNotificationCallback(callback, MyNotificationResp::class.java))
    }

    override fun markNotificationAsRead(ids: List<Int>, callback: RespCallback?) {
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
        requestOrder(placeOrderByAlipayPath(), HashMap(), goodsId, actualGoodsId, num, supportH5, forceH5, useOriginPrice, testOnly, callback)
    }

    override fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>) {
        val address = resolveAddress()
        if (address != null) {
            data.address = address
        }
        data.charge = AppUtils.isCharge()
        postParams(loginByQQPath(), data, LoginResp::class.java, object: NetCallback<LoginResp>(LoginResp::class.java) {
            override fun onSuccess(resp: LoginResp) {
                if (resp.isSuccessful && null != resp.data) {
                    LogHelper.debug("MKMP-API", "登录成功：${resp}")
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
                RouterLog.logError(StringBuilder("登录失败："), e.message?:e.javaClass.name, "MKMP-API")
                callback.onResponse(false, -1, "登录失败", null)
            }
        })
    }

    override fun loginByWeiXin(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>) {
        val address = resolveAddress()
        if (address != null) {
            data.address = address
        }
        data.charge = AppUtils.isCharge()
        postParams(loginByWeiXinPath(), data, LoginResp::class.java, object: NetCallback<LoginResp>(LoginResp::class.java) {
            override fun onSuccess(resp: LoginResp) {
                if (resp.isSuccessful && null != resp.data) {
                    LogHelper.debug("MKMP-API", "登录成功：${resp}")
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
                RouterLog.logError(StringBuilder("登录失败："), e.message?:e.javaClass.name, "MKMP-API")
                callback.onResponse(false, -1, "登录失败", null)
            }
        })
    }

    override fun getWeiXinAccessToken(
        code: String,
        callback: RespDataCallback<WXAccessToken>
    ) {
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
        postParams(cancelOrderPath(), mapOf("orderId" to orderId), Resp::class.java, CancelOrderCallback(Resp::class.java))
    }

    override fun getAppConfig(callback: RespDataCallback<AppConfig>?) {
        val params = HashMap<String, Any>()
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
        params["isWifiConnected"] = NetworkUtils.isWifiConnected(AppHolder.getInstance().context)
        postParams(getAppConfigPath(), params, AppConfigResp::class.java, AppConfigCallback(callback, AppConfigResp::class.java))
    }

    override fun getAppInfo(retryCount: Int, ipGeoRequired: Boolean, respCallback: RespDataCallback<AppInfo>?) {
        LogHelper.debug("MKMP-API", "开始获取应用相关信息")
        if (appInfo == null) {
            val param = HashMap<String, Any>()
            try {
                val dataMap = HashMap<String, Any>()
                dataMap["ipGeoRequired"] = ipGeoRequired
                val encryptedString:String = SecretUtil.aesEncrypt(gson().toJson(dataMap), api.getEncryptedDataKey(), api.getEncryptedDataIv())
                param["params"] = encryptedString
            } catch (e:Exception) {
                LogHelper.error("MKMP-API", "请求应用相关信息时，数据加密失败：${e.message}")
            }
            postJsonBody(getAppSummaryInfoPath(), gson().toJson(param), RespType<EncryptedDataResp>(EncryptedDataResp::class.java), object: NetCallback<EncryptedDataResp>(EncryptedDataResp::class.java) {
                var responded = false
                override fun onSuccess(resp: EncryptedDataResp) {
                    if (resp.isSuccessful && resp.encryptedData != null) {
                        responded = true
                        @Suppress("NAME_SHADOWING")
                        var appInfo: AppInfo? = null
                        val json = try {
                            var jsonString:String = SecretUtil.aesDecrypt(resp.encryptedData!!, api.getEncryptedDataKey(), api.getEncryptedDataIv())
                            appInfo = gson().fromJson(jsonString, AppInfo::class.java)
                            jsonString
                        } catch (e:Throwable) {
                            LogHelper.error("MKMP-API", "应用相关信息响应数据解密失败：${e.message}")
                            ""
                        }
                        if (appInfo != null) {
                            api.setRequestEncryption(appInfo.requestEncryption ?: true)
                            AppUtils.saveAppInfo(appInfo)
                            org.greenrobot.eventbus.EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_INFO_UPDATED")
                            respCallback?.onResponse(true, resp.code, resp.msg, appInfo)
                            LogHelper.debug("MKMP-API", "应用相关信息：${json}")
                        } else {
                            LogHelper.error("MKMP-API", "应用相关信息获取失败：${resp.msg}")
                            respCallback?.onResponse(false, resp.code, resp.msg, null)
                        }
                    } else {
                        if (retryCount - 1 > 0) {
                            LogHelper.error("MKMP-API", "应用相关信息获取失败，msg = ${resp.msg}，剩余重试次数 = ${(retryCount - 1)}")
                            getAppInfo((retryCount - 1), ipGeoRequired, respCallback)
                        } else {
                            responded = true
                            LogHelper.error("MKMP-API", "应用相关信息获取失败：${resp.msg}")
                            respCallback?.onResponse(false, resp.code, resp.msg, null)
                        }
                    }
                }

                override fun onAfterResponse(response: Response<ResponseBody>) {
                    if (responded) {
                        respCallback?.onOriginResponse(response)
                    }
                }

                override fun onError(e: Throwable) {
                    if (retryCount - 1 > 0) {
                        LogHelper.error("MKMP-API", "应用相关信息获取失败，${e.message ?: e.javaClass.name}，剩余重试次数 = ${(retryCount - 1)}")
                        getAppInfo(retryCount - 1, ipGeoRequired, respCallback)
                    } else {
                        responded = true
                        respCallback?.onResponse(false, -1, "应用相关信息获取失败", null)
                        RouterLog.logError(StringBuilder("应用相关信息获取失败："), e.message?:e.javaClass.name, "MKMP-API")
                    }
                }
            })
        } else {
            LogHelper.debug("MKMP-API", "使用缓存的应用相关信息 = ${gson().toJson(appInfo)}")
            respCallback?.onResponse(true, 200, "成功", appInfo)
        }
    }

    override fun submitFeedback(content: String, callback: RespDataCallback<FeedbackResp.Data>) {
        val body = HashMap<String, Any>()
        body["content"] = content
        postParams(feedbackPath(), body, FeedbackResp::class.java, FeedbackCallback(callback, this, FeedbackResp::class.java))
    }


    override fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>) {
        postParams(getAppGoodsListPath(), null, AppGoodsResp::class.java, AppGoodsListCallback(callback, AppGoodsResp::class.java))
    }

    override fun markMessageRead(id: Int, callback: RespCallback?) {
        markMessageRead(listOf(id), callback)
    }

    override fun markMessageRead(ids: List<Int>, callback: RespCallback?) {
        postParams(markMessageReadPath(), ids, Resp::class.java, MarkMessageReadCallback(callback, Resp::class.java))
    }

    override fun notifyAppNerVersionDownload(info: UpdateInfo, callback: RespCallback?) {
        postParams(notifyAppNerVersionDownloadPath(), info, Resp::class.java, DownloadNewVersionNoticeCallback(callback, Resp::class.java))
    }

    override fun queryBaiduCloudAppInfo(type: String, callback: RespDataCallback<BaiduCloudApp>) {
        val parameterMap = HashMap<String, Any>()
        parameterMap["type"] = type
        postParams(queryBaiduCloudAppInfoPath(), mapOf("type" to type), BaiduCloudAppResp::class.java, BaiduCloudAppCallback(callback, BaiduCloudAppResp::class.java))
    }

    override fun getUserInfo(refreshCache:Boolean, callback: RespDataCallback<UserInfo>?) {
        postParams(getUserInfoPath(), mapOf("refreshCache" to refreshCache), UserInfoResp::class.java, UserInfoCallback(callback, UserInfoResp::class.java))
    }

    override fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo>) {
        postParams(updateUserInfoPath(), info, UserInfoResp::class.java, object: NetCallback<UserInfoResp>(UserInfoResp::class.java) {
            override fun onSuccess(resp: UserInfoResp) {
                if (resp.data != null) {
                    if (isAuditorLoggedIn()) {
                        if (resp.data?.username != null && resp.data!!.username!!.isNotEmpty()) {
                            notifyAuditorInfo(resp.data!!.username!!, null)
                        }
                    }
                    val loginRespData = AppUtils.getLoginRespData()
                    loginRespData?.userInfo = resp.data
                    AppUtils.saveLoginRespData(loginRespData!!)
                }
                callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
            }

            override fun onAfterResponse(response: Response<ResponseBody>) {
                callback.onOriginResponse(response)
            }

            override fun onError(e: Throwable) {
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
        post(logoutPath(), RespType<Resp>(Resp::class.java), LogoutCallback(callback, Resp::class.java))
    }

    override fun deleteAccount(callback: RespCallback?) {
        delete(deleteAccountPath(), RespType<Resp>(Resp::class.java), AccountCloseCallback(callback, Resp::class.java))
    }

    override fun deleteJPushAlias(alias: String, withoutRegId: String?, callback:RespCallback?) {
        val params = HashMap<String, Any>()
        params["alias"] = alias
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
