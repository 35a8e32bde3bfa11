/*
 * Declares the account and commerce operations: login by password, token, QQ or WeChat; password
 * and phone changes; user info; app info and config; notifications and messages; goods, orders,
 * refunds and consumables. Every call is asynchronous except isAuditorLoggedIn, which returns its
 * answer directly, and cancelOrder, which takes no callback. A nullable callback parameter marks a
 * call that may be made without a listener.
 */
package galbedex.lib.net

import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.FeedbackResp
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PreLoginCheckData
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback

/**
 * Account, login, app info and config, messages, goods, orders and refunds.
 */
interface GeneralApi {
    fun isAuditorLoggedIn(): Boolean
    fun notifyAuditorInfo(username:String, callback: RespCallback?)
    fun preLoginCheck(username: String, callback: RespDataCallback<PreLoginCheckData>)
    fun changePassword(oldPassword: String, newPassword: String, callback: RespCallback)
    fun resetPasswordByCode(username: String, password: String, code: String, callback: RespCallback)
    fun isUserExists(username: String, callback: RespCallback)
    fun bindPhone(phone: String, callback: RespCallback)
    /**
     * Reports only success or failure through ResultCallback. The raw HTTP response is also
     * available through its onOriginResponse hook.
     */
    fun loginByToken(callback: ResultCallback)
    /**
     * The autoRegister flag travels with the credentials. The result arrives as LoginRespData, and
     * the callback may be null.
     */
    fun loginByPassword(username: String, password: String, autoRegister: Boolean, respCallback: RespDataCallback<LoginRespData>?)
    /**
     * skipOfflineCheck is passed through as given. The outcome is a plain boolean delivered
     * through an optional ResultCallback.
     */
    fun checkTokenExpires(skipOfflineCheck: Boolean, callback: ResultCallback?)
    fun queryOrder(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo>)
    fun queryUserConsumables(goodsId: Int, callback: RespDataCallback<UserConsumables>)
    fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?)
    fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>>)
    fun refundRequest(orderIdOrTradeNo: String, userPhone: String, reason: String, callback: RespDataCallback<RefundRequestResult>)
    fun randomPostponeVip(callback: RespDataCallback<Long>?)
    /**
     * The refund amount is a Float, and the order is named by either its id or its trade number in
     * one string.
     */
    fun refund(orderIdOrTradeNo: String, amount: Float, callback: RespCallback)
    /**
     * consumeUserId may be null while goodsId and num are required. The callback returns an Int.
     */
    fun consumeUserConsumables(consumeUserId: Int?, goodsId: Int, num: Int, callback: RespDataCallback<Int>)
    fun increaseTriedTimes(type: Int, callback: RespCallback?)
    fun queryTriedTimes(type: Int, callback: RespDataCallback<Int>)
    /**
     * page and size select one page of unread notifications, wrapped in MyPage.
     */
    fun queryUnreadNotifications(page: Int, size: Int, callback: RespDataCallback<MyPage<MyNotification>>?)
    fun markNotificationAsRead(ids: List<Int>, callback: RespCallback?)
    fun getActualGoodsList(goodsId: Int, name: String, ownerRole: Int, callback: RespDataCallback<List<ActualGoods>>)
    /**
     * Alipay, WeChat Pay and the random-payment variant take the same seven arguments in the same
     * order, and each returns OrderData.
     */
    fun placeOrderByAlipay(goodsId: Int, actualGoodsId: Boolean, num: Int, supportH5: Boolean, forceH5: Boolean, useOriginPrice: Boolean, testOnly: Boolean, callback: RespDataCallback<OrderData>)
    fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>)
    fun loginByWeiXin(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>)
    fun getWeiXinAccessToken(code: String, callback: RespDataCallback<WXAccessToken>)
    fun placeOrderByWxPay(goodsId: Int, actualGoodsId: Boolean, num: Int, supportH5: Boolean, forceH5: Boolean, useOriginPrice: Boolean, testOnly: Boolean, callback: RespDataCallback<OrderData>)
    fun placeOrderRandomPayment(goodsId: Int, actualGoodsId: Boolean, num: Int, supportH5: Boolean, forceH5: Boolean, useOriginPrice:Boolean, testOnly: Boolean, callback: RespDataCallback<OrderData>)
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>)
    fun cancelOrder(orderId: String)
    fun getAppConfig(callback: RespDataCallback<AppConfig>?)
    /**
     * retryCount and ipGeoRequired shape the app-info request, and the callback may be null.
     */
    fun getAppInfo(retryCount: Int, ipGeoRequired: Boolean, respCallback: RespDataCallback<AppInfo>?)
    fun submitFeedback(content: String, callback: RespDataCallback<FeedbackResp.Data>)
    fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>)
    /**
     * Overloaded: it takes either one id or a list of ids, each with an optional callback.
     */
    fun markMessageRead(id: Int, callback: RespCallback?)
    fun markMessageRead(ids: List<Int>, callback: RespCallback?)
    fun notifyAppNerVersionDownload(info: UpdateInfo, callback: RespCallback?)
    fun queryBaiduCloudAppInfo(type: String, callback: RespDataCallback<BaiduCloudApp>)
    /**
     * refreshCache is passed through as given, and the callback may be null.
     */
    fun getUserInfo(refreshCache:Boolean, callback: RespDataCallback<UserInfo>?)
    fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo>)
    fun getUnreadMessages(page: Int, size: Int, callback: RespDataCallback<List<Msg>>)
    fun logout(callback: RespCallback?)
    fun deleteAccount(callback: RespCallback?)
    /**
     * The alias is required, while withoutRegId and the callback may be null.
     */
    fun deleteJPushAlias(alias: String, withoutRegId: String?, callback:RespCallback?)
}
