/*
 * A single interface covers every server call. Fixed calls handle accounts and login, messages,
 * friends and locations, calls and vibration, orders and refunds, consumables, credit queries and
 * mock maps, and generic get, post and delete helpers sit alongside them. The fixed calls report
 * through RespCallback, RespDataCallback<T> or ResultCallback, with T matching a payload type from
 * the entity package. The generic helpers use a Retrofit Converter and an http.RequestCallback.
 * MKMP owns the one ApiImpl behind it and starts it with setBaseUrl, then initialize, then
 * getAppInfo.
 */
package galbedex.lib.net

import android.content.Context
import com.google.gson.Gson
import galbedex.lib.entity.ActualGoods
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppGoods
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.BaiduCloudApp
import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.CompanyFullInfo
import galbedex.lib.entity.Contact
import galbedex.lib.entity.Couple
import galbedex.lib.entity.FeedbackResp
import galbedex.lib.entity.Friend
import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.LocationAuthorized
import galbedex.lib.entity.LocationPoint
import galbedex.lib.entity.LoginRespData
import galbedex.lib.entity.MockMap
import galbedex.lib.entity.MockMapMember
import galbedex.lib.entity.MockMarker
import galbedex.lib.entity.MockPolygon
import galbedex.lib.entity.MockRoute
import galbedex.lib.entity.Msg
import galbedex.lib.entity.MyNotification
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.OrderData
import galbedex.lib.entity.OrderInfo
import galbedex.lib.entity.PanoTokenInfo
import galbedex.lib.entity.PersonalCreditCaseVO
import galbedex.lib.entity.PreLoginCheckData
import galbedex.lib.entity.RealtimeLocation
import galbedex.lib.entity.RefundConfig
import galbedex.lib.entity.RefundRequest
import galbedex.lib.entity.RefundRequestResult
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.entity.TencentLoginReq
import galbedex.lib.entity.UpdateInfo
import galbedex.lib.entity.UserConsumables
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.WXAccessToken
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import http.RequestCallback
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * The client of the app's server: every call the app makes goes through MKMP.getInstance().api().
 */
interface Api {
    /**
     * MKMP.initialize calls this with the Application and its appKey, after the base URL is set
     * and before the first request.
     */
    fun initialize(context: Context, key: String)
    /**
     * page and size choose the slice, and the callback gets a plain List<Msg>;
     * queryUnreadNotifications and getCallRecords instead hand over a MyPage whose records may be
     * null.
     */
    fun getUnreadMessages(page: Int, size: Int, callback: RespDataCallback<List<Msg>>)
    fun isAuditorLoggedIn(): Boolean
    /**
     * The generic calls leave parsing to the caller: the Converter turns the ResponseBody into T,
     * and T reaches the RequestCallback, so the converter must match the shape of the reply.
     */
    fun <T> get(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    fun submitFeedback(content: String, callback: RespDataCallback<FeedbackResp.Data>)
    /**
     * A nullable callback such as RespCallback? may be passed as null when the outcome does not
     * matter; a non-null callback type must always be supplied.
     */
    fun markNotificationAsRead(ids: List<Int>, callback: RespCallback?)
    fun queryBaiduCloudAppInfo(type: String, callback: RespDataCallback<BaiduCloudApp>)
    fun notifyAuditorInfo(username: String, callback: RespCallback?)
    fun notifyAppNerVersionDownload(info: UpdateInfo, callback: RespCallback?)
    fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    fun notifyLocationToHalf(location: RealtimeLocation, callback: RespCallback?)
    /**
     * This call, cancelOrder, notifyRefuseAnswerCall and notifyCallEnd take no callback, so
     * nothing about their outcome comes back to the caller through this interface.
     */
    fun notifyIfCanCall(fromUserId: String, canCall: Boolean, reason: String?)
    fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    /**
     * postForm takes a map whose values may be null, and postJsonBody takes a body already
     * serialized to a String, for instance with gson(); post takes neither.
     */
    fun <T> postForm(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    fun <T> delete(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    /**
     * The three delete forms differ by their second argument: nothing, a String body, or a
     * parameter map. A String argument always picks the body form.
     */
    fun <T> delete(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>)
    fun markMessageRead(messageId: Int, callback: RespCallback?)
    /**
     * An overload of markMessageRead(Int): a single id such as 5 picks the Int form, and listOf(5,
     * 6) picks this one; markNotificationAsRead only has the list form.
     */
    fun markMessageRead(ids: List<Int>, callback: RespCallback?)
    fun loginByToken(callback: ResultCallback)
    fun refund(orderIdOrTradeNo: String, refundAmount: Float, callback: RespCallback)
    /**
     * Every field of the LoginRespData it delivers is nullable, the token included
     * (tokenInfo?.token), so a successful reply may still lack a token; the callback itself may be
     * null.
     */
    fun loginByPassword(username: String, password: String, autoRegister: Boolean, callback: RespDataCallback<LoginRespData>?)
    fun notifyVibrateStopped(callback: RespCallback?)
    fun randomPostponeVip(callback: RespDataCallback<Long>?)
    /**
     * RealtimeLocation, LatestLocation and LocationPoint have the same four fields but are
     * separate types, so a point must be copied field by field from one to another. lat and lng
     * default to 0.0, so an unset point reads as 0, 0.
     */
    fun uploadCurrentLocation(location: RealtimeLocation, callback: RespCallback?)
    /**
     * The three place-order calls share this parameter list and all answer with OrderData; their
     * signatures differ only in the method name.
     */
    fun placeOrderByAlipay(goodsId: Int, actualGoodsId: Boolean, num: Int, supportH5: Boolean, forceH5: Boolean, useOriginPrice: Boolean, testOnly: Boolean, callback: RespDataCallback<OrderData>)
    fun queryCompanyFullInfo(keyword: String, callback: RespDataCallback<CompanyFullInfo>)
    fun checkTokenExpires(skipOfflineCheck: Boolean, callback: ResultCallback?)
    fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?)
    fun toGetParams(params: Map<String, Any?>): String
    fun getUserInfo(refreshCache: Boolean, callback: RespDataCallback<UserInfo>?)
    fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo>)
    fun startVibrate(mode: Int, level: Int, callback: RespCallback?)
    fun replyLocationRequest(observerId: String, agree: Boolean, callback: RespCallback)
    fun completePersonalCreditQuery(session: String, callback: RespCallback?)
    fun bindPhone(phone: String, callback: RespCallback)
    fun requestLocateFriend(username: String, callback: RespCallback)
    /**
     * createMockMap delivers the new MockMap. The route and polygon calls send the whole object,
     * which carries its own mapId, while the list getters take mapId as an argument.
     */
    fun createMockMap(name: String, callback: RespDataCallback<MockMap>)
    fun queryPersonalCredit(idCard: String, phone: String, name: String, callback: RespDataCallback<PersonalCreditCaseVO>)
    fun deleteJPushAlias(alias: String, withoutRegId: String?, callback: RespCallback?)
    fun getCouple(callback: RespDataCallback<Couple>)
    fun dial(phone: String, anonymous: Boolean, channelId: String, callback: RespCallback)
    fun updateMockPolygon(polygon: MockPolygon, callback: RespCallback)
    fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>)
    fun replyBindCoupleRequest(reqUserId: String, agree: Boolean, callback: RespCallback)
    fun addMockMapMember(mapId: Int, username: String, callback: RespCallback)
    fun addMockMapMemberRequest(mapId: Int, username: String, callback: RespCallback)
    /**
     * MKMP passes the manifest's galbedex.lib.SERVER_URL here, or an empty string when that value
     * is missing or cannot be read.
     */
    fun setBaseUrl(url: String)
    fun setTestServer(testServer: Boolean)
    fun updateMockMap(mockMapId: Int, name: String, callback: RespCallback)
    fun changePassword(oldPassword: String, newPassword: String, callback: RespCallback)
    fun updateMockRoute(route: MockRoute, callback: RespCallback)
    fun unbindCouple(coupleId: Int, callback: RespCallback)
    /**
     * Ids are typed unevenly: users appear as Strings (getLatestLocation, requestUploadLocation,
     * deleteMockMapMember), while friends, contacts and maps use Int. Friend.id is an Int?, so it
     * must be non-null before it can be passed here.
     */
    fun deleteFriend(friendId: Int, callback: RespCallback)
    fun getMockMapList(callback: RespDataCallback<List<MockMap>>)
    /**
     * MKMP.initialize calls this with retryCount 3, the provider's needServerProvideIpGeo() as
     * ipGeoRequired, and a null callback; another caller can pass a callback to receive the
     * AppInfo itself.
     */
    fun getAppInfo(retryCount: Int, ipGeoRequired: Boolean, callback: RespDataCallback<AppInfo>?)
    /**
     * loginByWeiXin and loginByQQ take the same TencentLoginReq; the WXAccessToken from
     * getWeiXinAccessToken has matching openId, nickname and figureUrl fields that can fill it.
     */
    fun loginByWeiXin(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>)
    fun uploadLocationBatch(list: List<LocationPoint>, callback: RespCallback?)
    fun getMockPolygonList(mapId: Int, callback: RespDataCallback<List<MockPolygon>>)
    fun getTencentMapWebApiSecretKey(mapKey: String, callback: RespDataCallback<String>)
    fun addMockMarker(marker: MockMarker, callback: RespCallback)
    fun updateMockMarker(marker: MockMarker, callback: RespCallback)
    fun askIfCanCall(phone: String, callback: RespCallback)
    /**
     * Because of the default, Kotlin callers may write logout(); Java callers do not see interface
     * default arguments, so they pass null explicitly.
     */
    fun logout(callback: RespCallback? = null)
    fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>)
    fun replyMockMapMemberRequest(inviterId: String, agree: Boolean, mockMapId: Int, callback: RespCallback)
    fun getFriendList(callback: RespDataCallback<List<Friend>>)
    fun addCallContact(name: String, phone: String, callback: RespCallback)
    fun queryUserConsumables(goodsId: Int, callback: RespDataCallback<UserConsumables>)
    fun cancelOrder(orderId: String)
    fun notifyRefuseAnswerCall(targetUserId: String, channelId: String)
    fun deleteCallContact(contactId: Int, callback: RespCallback)
    fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation>)
    /**
     * refundRequest and refund take the same orderIdOrTradeNo String, as queryOrder does. refund
     * adds a Float refundAmount, while queryRefundRequest lists requests without any key.
     */
    fun refundRequest(orderIdOrTradeNo: String, userPhone: String, reason: String, callback: RespDataCallback<RefundRequestResult>)
    fun getCallContactList(callback: RespDataCallback<List<Contact>>)
    fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>>)
    fun isUserExists(username: String, callback: RespCallback)
    fun getMockMarkerList(mapId: Int, callback: RespDataCallback<List<MockMarker>>)
    fun resetPasswordByCode(username: String, password: String, code: String, callback: RespCallback)
    fun getActualGoodsList(shopId: Int, name: String, queryVipConfig: Int, callback: RespDataCallback<List<ActualGoods>>)
    fun preLoginCheck(username: String, callback: RespDataCallback<PreLoginCheckData>)
    /**
     * Takes a Long time range together with page and size, and delivers a plain
     * List<LocationPoint> instead of a MyPage.
     */
    fun getLocationPath(userId: String, startTimeStamp: Long, endTimeStamp: Long, page: Int, size: Int, callback: RespDataCallback<List<LocationPoint>>)
    fun placeOrderByWxPay(goodsId: Int, actualGoodsId: Boolean, num: Int, supportH5: Boolean, forceH5: Boolean, useOriginPrice: Boolean, testOnly: Boolean, callback: RespDataCallback<OrderData>)
    fun createMockRoute(route: MockRoute, callback: RespCallback)
    fun createMockPolygon(polygon: MockPolygon, callback: RespCallback)
    fun getMockMap(mapId: Int, callback: RespDataCallback<MockMap>)
    fun requestUploadLocation(targetId: String, callback: RespCallback?)
    fun queryUnreadNotifications(page: Int, size: Int, callback: RespDataCallback<MyPage<MyNotification>>?)
    fun getCallRemainingDuration(callback: RespDataCallback<RemainingDuration>)
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>)
    fun queryOrder(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo>)
    fun getPanoTokenInfo(channelId: String, callback: RespDataCallback<PanoTokenInfo>)
    fun getLocationAuthorizedList(callback: RespDataCallback<List<LocationAuthorized>>)
    fun placeOrderRandomPayment(goodsId: Int, actualGoodsId: Boolean, num: Int, supportH5: Boolean, forceH5: Boolean, useOriginPrice: Boolean, testOnly: Boolean, callback: RespDataCallback<OrderData>)
    fun deleteMockRoute(mockRouteId: Int, callback: RespCallback)
    /**
     * ids is a list of String user ids, and location is nullable, so the call can go out without a
     * known position.
     */
    fun seekHelp(ids: List<String>, location: LatestLocation?, callback: RespCallback?)
    fun getAppConfig(callback: RespDataCallback<AppConfig>?)
    fun requestFriendCurrentLocation(observedId: String, callback: RespDataCallback<LatestLocation>?)
    fun setCallTimeout(callTimeout: Int)
    fun getWeiXinAccessToken(code: String, callback: RespDataCallback<WXAccessToken>)
    fun notifyCallEnd(channelId: String, duration: Int)
    fun stopVibrate(callback: RespCallback?)
    fun deleteAccount(callback: RespCallback?)
    fun pokeCouple(callback: RespCallback)
    fun getMockRouteList(mapId: Int, callback: RespDataCallback<List<MockRoute>>)
    /**
     * id may be null, while goodsId and num may not; queryUserConsumables takes the same kind of
     * goodsId.
     */
    fun consumeUserConsumables(id: Int?, goodsId: Int, num: Int, callback: RespDataCallback<Int>)
    fun notifyVibrateRunning(callback: RespCallback?)
    /**
     * The client's Gson; a caller can use it to serialize a body for postJsonBody.
     */
    fun gson(): Gson
    fun deleteMockPolygon(mockPolygonId: Int, callback: RespCallback)
    fun increaseTriedTimes(typeId: Int, callback: RespCallback?)
    /**
     * Shares typeId with increaseTriedTimes, and the count arrives as an Int.
     */
    fun queryTriedTimes(typeId: Int, callback: RespDataCallback<Int>)
    fun deleteMockMarker(mockMarkerId: Int, callback: RespCallback)
    fun deleteMockMap(mapId: Int, callback: RespCallback)
    fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>>)
    fun deleteMockMapMember(mapId: Int, userId: String, callback: RespCallback)
    fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>)
    fun getMockMapMemberList(mapId: Int, callback: RespDataCallback<List<MockMapMember>>)
    fun bindCouple(username: String, callback: RespCallback)
}
