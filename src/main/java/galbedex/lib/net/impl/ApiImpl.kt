/*
 * Implements the Api interface as a facade that forwards each request method's arguments,
 * unchanged, to one of eight helper objects. The base helper takes startup, the generic HTTP verbs
 * and parameter encoding, and seven others take feature groups. The instance also holds the shared
 * connection settings (base URL, test-server flag, call timeout, session key, encryption switch,
 * key and IV) and one Gson parser. It passes itself to every helper at construction, so they all
 * receive the same holder of these values. The key and IV stay unassigned until initialize
 * succeeds or their setters run. Apart from initialize, no method here adds logic of its own.
 */
package galbedex.lib.net.impl

import android.content.Context
import com.github.lorsavan.util.Logger
import com.google.gson.Gson
import http.RequestCallback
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
import galbedex.lib.net.Api
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.net.callback.ResultCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Public members without override are reachable only through the concrete ApiImpl type. Kotlin
 * requires the override modifier for members the Api interface declares, so Api exposes only the
 * override set, which includes some setters whose matching getters are not overrides.
 */
class ApiImpl : Api {

    /**
     * Written both by setTestServer, the interface setter, and by updateTestServer; both assign
     * the same field.
     */
    private var testServer: Boolean = false
    /**
     * Starts empty, and nothing in this class assigns a real value. Only setBaseUrl and
     * updateBaseUrl change it, and neither validates the string.
     */
    private var baseUrl = ""
    /**
     * A single Gson instance returned by both gson() and getGsonParser(), so every caller shares
     * one parser and its configuration.
     */
    private val gsonParser = Gson()

    /**
     * Defaults to 20. setCallTimeout and updateCallTimeout both overwrite it with no range check,
     * so zero or negative values are stored as given.
     */
    private var callTimeout = 20
    /**
     * Stays empty until setSessionKey is called; no method in this class assigns it otherwise.
     */
    private var sessionKey = ""
    /**
     * Defaults to true and changes only when initialize succeeds or setRequestEncryption runs, so
     * a failed initialize leaves the earlier value in place.
     */
    private var requestEncryption = true

    /**
     * Because this is lateinit, reading it through getEncryptedDataIv before a successful
     * initialize or a setEncryptedDataIv call throws UninitializedPropertyAccessException.
     */
    private lateinit var encryptedDataIv: String
    /**
     * Same precondition as the IV: it is assigned by initialize or setEncryptedDataKey, and
     * reading it earlier throws.
     */
    private lateinit var encryptedDataKey: String

    // Created after the state above, since each one receives this instance
    private val baseApi = BaseApiImpl(this)
    /**
     * Receives every account, login, message, notification, order, refund, consumable and
     * app-config call below.
     */
    private val accountApi = GeneralApiImpl(this)
    private val callApi = CallApiImpl(this)
    private val locationApi = LocationApiImpl(this)
    private val vibrateApi = VibrateApiImpl(this)
    private val creditApi = CreditQueryApiImpl(this)
    /**
     * Takes both the couple calls and the friend list, friend deletion and seekHelp.
     */
    private val coupleApi = FriendPairApiImpl(this)
    /**
     * Receives every map, marker, route, polygon and map-member call below.
     */
    private val mockMapApi = MockMapApiImpl(this)

    /**
     * Delegates startup to baseApi and copies settings out only when that call returns true. The
     * encryption switch comes from AppUtils.getAppInfo(), and the key and IV come from baseApi.
     * For example, if getAppInfo() returns null, the elvis default sets requestEncryption to true,
     * while an AppInfo carrying false turns encryption off.
     */
    override fun initialize(context: Context, key: String) {
        if (baseApi.initialize(context, key)) {
            Logger.d("MKMP-API", "API模块初始化成功")

            val appInfo = AppUtils.getAppInfo()
            requestEncryption = appInfo?.requestEncryption ?: true

            // [0] holds the key, [1] the IV
            val encryptedData = baseApi.encryptedDataKeyAndIv
            // encryptedDataKeyAndIv must hold at least two entries. A shorter one makes this
            // indexing throw after the success message has already been logged, leaving both
            // fields unassigned.
            encryptedDataKey = encryptedData[0]
            encryptedDataIv = encryptedData[1]
        } else {
            // The failure branch only logs. The key and IV stay unassigned, and requestEncryption
            // keeps whatever value it had before.
            Logger.e("MKMP-API", "API模块初始化失败")
        }
    }

    /**
     * page and size are passed on without validation, so any paging base or limit is whatever the
     * account helper applies.
     */
    override fun getUnreadMessages(
        page: Int,
        size: Int,
        callback: RespDataCallback<List<Msg>>
    ) {
        accountApi.getUnreadMessages(page, size, callback)
    }

    /**
     * Answered synchronously by the account helper, unlike most methods here, which report through
     * callbacks.
     */
    override fun isAuditorLoggedIn(): Boolean {
        return accountApi.isAuditorLoggedIn()
    }

    /**
     * Generic GET with a parameter map; the converter decides how the response body becomes T, and
     * the callback receives the result.
     */
    override fun <T> get(
        path: String,
        params: Map<String, Any?>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.get(path, params, converter, callback)
    }

    override fun submitFeedback(content: String, callback: RespDataCallback<FeedbackResp.Data>) {
        accountApi.submitFeedback(content, callback)
    }

    /**
     * These key and IV accessors are not part of Api. They let holders of ApiImpl read or replace
     * the values captured by initialize.
     */
    fun getEncryptedDataKey(): String {
        return encryptedDataKey
    }

    /**
     * Replacing the key here leaves the IV untouched, so a new key and IV pair needs both setters.
     */
    fun setEncryptedDataKey(encryptedDataKey: String) {
        this.encryptedDataKey = encryptedDataKey
    }

    fun getEncryptedDataIv(): String {
        return encryptedDataIv
    }

    fun setEncryptedDataIv(encryptedDataIv: String) {
        this.encryptedDataIv = encryptedDataIv
    }

    override fun markNotificationAsRead(
        ids: List<Int>,
        callback: RespCallback?
    ) {
        accountApi.markNotificationAsRead(ids, callback)
    }

    override fun queryBaiduCloudAppInfo(
        type: String,
        callback: RespDataCallback<BaiduCloudApp>
    ) {
        accountApi.queryBaiduCloudAppInfo(type, callback)
    }

    override fun notifyAuditorInfo(username: String, callback: RespCallback?) {
        accountApi.notifyAuditorInfo(username, callback)
    }

    override fun notifyAppNerVersionDownload(
        info: UpdateInfo,
        callback: RespCallback?
    ) {
        accountApi.notifyAppNerVersionDownload(info, callback)
    }

    /**
     * Parameterless GET overload, routed to the same base helper as the variant that takes a map.
     */
    override fun <T> get(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.get(path, converter, callback)
    }

    /**
     * baseUrl has two writers, updateBaseUrl and setBaseUrl. Only setBaseUrl belongs to Api, and
     * both assign the field directly.
     */
    fun getBaseUrl(): String {
        return baseUrl
    }

    fun updateBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    /**
     * Pairs with updateCallTimeout and setCallTimeout, which write the same field.
     */
    fun getCallTimeout(): Int {
        return callTimeout
    }

    fun updateCallTimeout(callTimeout: Int) {
        this.callTimeout = callTimeout
    }

    /**
     * Pairs with updateTestServer and the interface method setTestServer, which write the same
     * field.
     */
    fun isTestServer(): Boolean {
        return testServer
    }

    fun updateTestServer(testServer: Boolean) {
        this.testServer = testServer
    }

    fun getSessionKey(): String {
        return sessionKey
    }

    fun setSessionKey(sessionKey: String) {
        this.sessionKey = sessionKey
    }

    /**
     * Setting this after initialize overrides the value taken from app info, and a later
     * successful initialize would overwrite it again.
     */
    fun getRequestEncryption(): Boolean {
        return requestEncryption
    }

    fun setRequestEncryption(requestEncryption: Boolean) {
        this.requestEncryption = requestEncryption
    }

    /**
     * Returns the same object as gson(), so configuration done through either accessor is seen by
     * both.
     */
    fun getGsonParser(): Gson {
        return gsonParser
    }

    override fun notifyLocationToHalf(
        location: RealtimeLocation,
        callback: RespCallback?
    ) {
        locationApi.notifyLocationToHalf(location, callback)
    }

    /**
     * Has no callback parameter, so the outcome of this notification is never reported back
     * through this method.
     */
    override fun notifyIfCanCall(
        fromUserId: String,
        canCall: Boolean,
        reason: String?
    ) {
        callApi.notifyIfCanCall(fromUserId, canCall, reason)
    }

    /**
     * POST with no body or parameters. The form, JSON-body and delete variants below go to the
     * base helper in the same way.
     */
    override fun <T> post(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.post(path, converter, callback)
    }

    /**
     * Sends params as a form request. Values may be null in the map type, and what happens to null
     * entries is decided by the base helper.
     */
    override fun <T> postForm(
        path: String,
        params: Map<String, Any?>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.postForm(path, params, converter, callback)
    }

    /**
     * body goes out as the string it is given, and this class does no serialization. Turning an
     * object into JSON here would use gson() first.
     */
    override fun <T> postJsonBody(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.postJsonBody(path, body, converter, callback)
    }

    /**
     * Three delete overloads differ only in what follows the path: nothing, a string body or a
     * parameter map. Kotlin picks one by the static type of the second argument.
     */
    override fun <T> delete(
        path: String,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.delete(path, converter, callback)
    }

    override fun <T> delete(
        path: String,
        body: String,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.delete(path, body, converter, callback)
    }

    override fun <T> delete(
        path: String,
        params: Map<String, Any?>,
        converter: Converter<ResponseBody, T>,
        callback: RequestCallback<T>
    ) {
        baseApi.delete(path, params, converter, callback)
    }

    /**
     * markMessageRead is overloaded for one id or a list of ids, and both overloads go to the same
     * account helper.
     */
    override fun markMessageRead(messageId: Int, callback: RespCallback?) {
        accountApi.markMessageRead(messageId, callback)
    }

    override fun markMessageRead(ids: List<Int>, callback: RespCallback?) {
        accountApi.markMessageRead(ids, callback)
    }

    override fun loginByToken(callback: ResultCallback) {
        accountApi.loginByToken(callback)
    }

    /**
     * refundAmount is a Float and is forwarded as is, with no rounding or sign check at this
     * level.
     */
    override fun refund(
        orderIdOrTradeNo: String,
        refundAmount: Float,
        callback: RespCallback
    ) {
        accountApi.refund(orderIdOrTradeNo, refundAmount, callback)
    }

    /**
     * The credentials, autoRegister and the nullable callback are forwarded untouched. This method
     * itself does not write sessionKey or any other field.
     */
    override fun loginByPassword(
        username: String,
        password: String,
        autoRegister: Boolean,
        callback: RespDataCallback<LoginRespData>?
    ) {
        accountApi.loginByPassword(username, password, autoRegister, callback)
    }

    override fun notifyVibrateStopped(callback: RespCallback?) {
        vibrateApi.notifyVibrateStopped(callback)
    }

    override fun randomPostponeVip(callback: RespDataCallback<Long>?) {
        accountApi.randomPostponeVip(callback)
    }

    override fun uploadCurrentLocation(
        location: RealtimeLocation,
        callback: RespCallback?
    ) {
        locationApi.uploadCurrentLocation(location, callback)
    }

    /**
     * The seven order arguments before the callback include five Booleans and are forwarded by
     * position. Since those Booleans share a type, reordering them here would compile and silently
     * swap flags. The two other order methods below pass the same list in the same order.
     */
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
        accountApi.placeOrderByAlipay(
            goodsId,
            actualGoodsId,
            num,
            supportH5,
            forceH5,
            useOriginPrice,
            testOnly,
            callback
        )
    }

    override fun queryCompanyFullInfo(keyword: String, callback: RespDataCallback<CompanyFullInfo>) {
        creditApi.queryCompanyFullInfo(keyword, callback)
    }

    override fun checkTokenExpires(skipOfflineCheck: Boolean, callback: ResultCallback?) {
        accountApi.checkTokenExpires(skipOfflineCheck, callback)
    }

    override fun queryClientRefundConfig(callback: RespDataCallback<RefundConfig>?) {
        accountApi.queryClientRefundConfig(callback)
    }

    /**
     * Synchronous and sends nothing: it returns the base helper's string form of params.
     */
    override fun toGetParams(params: Map<String, Any?>): String {
        return baseApi.toGetParams(params)
    }

    /**
     * refreshCache is passed through, and any caching lives in the account helper rather than in
     * this class.
     */
    override fun getUserInfo(refreshCache: Boolean, callback: RespDataCallback<UserInfo>?) {
        accountApi.getUserInfo(refreshCache, callback)
    }

    override fun updateUserInfo(info: UserInfo, callback: RespDataCallback<UserInfo>) {
        accountApi.updateUserInfo(info, callback)
    }

    /**
     * mode and level are forwarded without range checks.
     */
    override fun startVibrate(
        mode: Int,
        level: Int,
        callback: RespCallback?
    ) {
        vibrateApi.startVibrate(mode, level, callback)
    }

    override fun replyLocationRequest(
        observerId: String,
        agree: Boolean,
        callback: RespCallback
    ) {
        locationApi.replyLocationRequest(observerId, agree, callback)
    }

    override fun completePersonalCreditQuery(
        session: String,
        callback: RespCallback?
    ) {
        creditApi.completePersonalCreditQuery(session, callback)
    }

    override fun bindPhone(phone: String, callback: RespCallback) {
        accountApi.bindPhone(phone, callback)
    }

    override fun requestLocateFriend(username: String, callback: RespCallback) {
        locationApi.requestLocateFriend(username, callback)
    }

    override fun createMockMap(name: String, callback: RespDataCallback<MockMap>) {
        mockMapApi.createMockMap(name, callback)
    }

    /**
     * The three String arguments are forwarded in the order idCard, phone, name. Because all three
     * share a type, swapping them would compile unnoticed.
     */
    override fun queryPersonalCredit(
        idCard: String,
        phone: String,
        name: String,
        callback: RespDataCallback<PersonalCreditCaseVO>
    ) {
        creditApi.queryPersonalCredit(idCard, phone, name, callback)
    }

    override fun deleteJPushAlias(
        alias: String,
        withoutRegId: String?,
        callback: RespCallback?
    ) {
        accountApi.deleteJPushAlias(alias, withoutRegId, callback)
    }

    override fun getCouple(callback: RespDataCallback<Couple>) {
        coupleApi.getCouple(callback)
    }

    override fun dial(
        phone: String,
        anonymous: Boolean,
        channelId: String,
        callback: RespCallback
    ) {
        callApi.dial(phone, anonymous, channelId, callback)
    }

    override fun updateMockPolygon(polygon: MockPolygon, callback: RespCallback) {
        mockMapApi.updateMockPolygon(polygon, callback)
    }

    override fun getPersonalCreditAvailableTimes(callback: RespDataCallback<Long>) {
        creditApi.getPersonalCreditAvailableTimes(callback)
    }

    override fun replyBindCoupleRequest(
        reqUserId: String,
        agree: Boolean,
        callback: RespCallback
    ) {
        coupleApi.replyBindCoupleRequest(reqUserId, agree, callback)
    }

    /**
     * addMockMapMember and addMockMapMemberRequest take identical arguments but reach different
     * helper methods, so the name alone selects which one runs.
     */
    override fun addMockMapMember(mapId: Int, username: String, callback: RespCallback) {
        mockMapApi.addMockMapMember(mapId, username, callback)
    }

    override fun addMockMapMemberRequest(mapId: Int, username: String, callback: RespCallback) {
        mockMapApi.addMockMapMemberRequest(mapId, username, callback)
    }

    override fun setBaseUrl(url: String) {
        this.baseUrl = url
    }

    override fun setTestServer(testServer: Boolean) {
        this.testServer = testServer
    }

    override fun updateMockMap(
        mockMapId: Int,
        name: String,
        callback: RespCallback
    ) {
        mockMapApi.updateMockMap(mockMapId, name, callback)
    }

    override fun changePassword(
        oldPassword: String,
        newPassword: String,
        callback: RespCallback
    ) {
        accountApi.changePassword(oldPassword, newPassword, callback)
    }

    override fun updateMockRoute(route: MockRoute, callback: RespCallback) {
        mockMapApi.updateMockRoute(route, callback)
    }

    override fun unbindCouple(coupleId: Int, callback: RespCallback) {
        coupleApi.unbindCouple(coupleId, callback)
    }

    override fun deleteFriend(friendId: Int, callback: RespCallback) {
        coupleApi.deleteFriend(friendId, callback)
    }

    override fun getMockMapList(callback: RespDataCallback<List<MockMap>>) {
        mockMapApi.getMockMapList(callback)
    }

    /**
     * retryCount and ipGeoRequired are forwarded as given, and any retrying happens in the account
     * helper.
     */
    override fun getAppInfo(retryCount: Int, ipGeoRequired: Boolean, callback: RespDataCallback<AppInfo>?) {
        accountApi.getAppInfo(retryCount, ipGeoRequired, callback)
    }

    override fun loginByWeiXin(
        data: TencentLoginReq,
        callback: RespDataCallback<LoginRespData>
    ) {
        accountApi.loginByWeiXin(data, callback)
    }

    /**
     * An empty list is still forwarded, because this facade does not skip or split the batch.
     */
    override fun uploadLocationBatch(
        list: List<LocationPoint>,
        callback: RespCallback?
    ) {
        locationApi.uploadLocationBatch(list, callback)
    }

    override fun getMockPolygonList(
        mapId: Int,
        callback: RespDataCallback<List<MockPolygon>>
    ) {
        mockMapApi.getMockPolygonList(mapId, callback)
    }

    override fun getTencentMapWebApiSecretKey(
        mapKey: String,
        callback: RespDataCallback<String>
    ) {
        locationApi.getTencentMapWebApiSecretKey(mapKey, callback)
    }

    override fun addMockMarker(marker: MockMarker, callback: RespCallback) {
        mockMapApi.addMockMarker(marker, callback)
    }

    override fun updateMockMarker(marker: MockMarker, callback: RespCallback) {
        mockMapApi.updateMockMarker(marker, callback)
    }

    override fun askIfCanCall(phone: String, callback: RespCallback) {
        callApi.askIfCanCall(phone, callback)
    }

    override fun logout(callback: RespCallback?) {
        accountApi.logout(callback)
    }

    override fun loginByQQ(data: TencentLoginReq, callback: RespDataCallback<LoginRespData>) {
        accountApi.loginByQQ(data, callback)
    }

    override fun replyMockMapMemberRequest(
        inviterId: String,
        agree: Boolean,
        mockMapId: Int,
        callback: RespCallback
    ) {
        mockMapApi.replyMockMapMemberRequest(inviterId, agree, mockMapId, callback)
    }

    override fun getFriendList(callback: RespDataCallback<List<Friend>>) {
        coupleApi.getFriendList(callback)
    }

    override fun addCallContact(
        name: String,
        phone: String,
        callback: RespCallback
    ) {
        callApi.addCallContact(name, phone, callback)
    }

    override fun queryUserConsumables(
        goodsId: Int,
        callback: RespDataCallback<UserConsumables>
    ) {
        accountApi.queryUserConsumables(goodsId, callback)
    }

    /**
     * Has no callback, so neither success nor failure of the cancellation is reported through this
     * method.
     */
    override fun cancelOrder(orderId: String) {
        accountApi.cancelOrder(orderId)
    }

    /**
     * Fire-and-forget like notifyCallEnd below, with nothing returned to the caller.
     */
    override fun notifyRefuseAnswerCall(targetUserId: String, channelId: String) {
        callApi.notifyRefuseAnswerCall(targetUserId, channelId)
    }

    override fun deleteCallContact(contactId: Int, callback: RespCallback) {
        callApi.deleteCallContact(contactId, callback)
    }

    override fun getLatestLocation(userId: String, callback: RespDataCallback<LatestLocation>) {
        locationApi.getLatestLocation(userId, callback)
    }

    override fun refundRequest(
        orderIdOrTradeNo: String,
        userPhone: String,
        reason: String,
        callback: RespDataCallback<RefundRequestResult>
    ) {
        accountApi.refundRequest(orderIdOrTradeNo, userPhone, reason, callback)
    }

    override fun getCallContactList(callback: RespDataCallback<List<Contact>>) {
        callApi.getCallContactList(callback)
    }

    /**
     * Returns a page wrapper rather than a plain list, with page and size passed through
     * unchecked.
     */
    override fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>>) {
        callApi.getCallRecords(page, size, callback)
    }

    override fun isUserExists(username: String, callback: RespCallback) {
        accountApi.isUserExists(username, callback)
    }

    override fun getMockMarkerList(
        mapId: Int,
        callback: RespDataCallback<List<MockMarker>>
    ) {
        mockMapApi.getMockMarkerList(mapId, callback)
    }

    override fun resetPasswordByCode(
        username: String,
        password: String,
        code: String,
        callback: RespCallback
    ) {
        accountApi.resetPasswordByCode(username, password, code, callback)
    }

    override fun getActualGoodsList(
        shopId: Int,
        name: String,
        queryVipConfig: Int,
        callback: RespDataCallback<List<ActualGoods>>
    ) {
        accountApi.getActualGoodsList(shopId, name, queryVipConfig, callback)
    }

    override fun preLoginCheck(username: String, callback: RespDataCallback<PreLoginCheckData>) {
        accountApi.preLoginCheck(username, callback)
    }

    /**
     * The timestamps and paging arguments are forwarded without checking that the start is before
     * the end.
     */
    override fun getLocationPath(
        userId: String,
        startTimeStamp: Long,
        endTimeStamp: Long,
        page: Int,
        size: Int,
        callback: RespDataCallback<List<LocationPoint>>
    ) {
        locationApi.getLocationPath(userId, startTimeStamp, endTimeStamp, page, size, callback)
    }

    /**
     * Same eight-argument positional forwarding as the first order method, so the Boolean order
     * must match the delegate's parameter order.
     */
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
        accountApi.placeOrderByWxPay(
            goodsId,
            actualGoodsId,
            num,
            supportH5,
            forceH5,
            useOriginPrice,
            testOnly,
            callback
        )
    }

    override fun createMockRoute(route: MockRoute, callback: RespCallback) {
        mockMapApi.createMockRoute(route, callback)
    }

    override fun createMockPolygon(polygon: MockPolygon, callback: RespCallback) {
        mockMapApi.createMockPolygon(polygon, callback)
    }

    override fun getMockMap(mapId: Int, callback: RespDataCallback<MockMap>) {
        mockMapApi.getMockMap(mapId, callback)
    }

    override fun requestUploadLocation(
        targetId: String,
        callback: RespCallback?
    ) {
        locationApi.requestUploadLocation(targetId, callback)
    }

    override fun queryUnreadNotifications(
        page: Int,
        size: Int,
        callback: RespDataCallback<MyPage<MyNotification>>?
    ) {
        accountApi.queryUnreadNotifications(page, size, callback)
    }

    override fun getCallRemainingDuration(callback: RespDataCallback<RemainingDuration>) {
        callApi.getCallRemainingDuration(callback)
    }

    override fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>) {
        accountApi.queryOrderStatus(orderId, callback)
    }

    override fun queryOrder(orderIdOrTradeNo: String, callback: RespDataCallback<OrderInfo>) {
        accountApi.queryOrder(orderIdOrTradeNo, callback)
    }

    override fun getPanoTokenInfo(channelId: String, callback: RespDataCallback<PanoTokenInfo>) {
        callApi.getPanoTokenInfo(channelId, callback)
    }

    override fun getLocationAuthorizedList(callback: RespDataCallback<List<LocationAuthorized>>) {
        locationApi.getLocationAuthorizedList(callback)
    }

    /**
     * The third order variant, with the same argument list and the same positional rule as the
     * other two.
     */
    override fun placeOrderRandomPayment(
        goodsId: Int,
        actualGoodsId: Boolean,
        num: Int,
        supportH5: Boolean,
        forceH5: Boolean,
        useOriginPrice: Boolean,
        testOnly: Boolean,
        callback: RespDataCallback<OrderData>
    ) {
        accountApi.placeOrderRandomPayment(
            goodsId,
            actualGoodsId,
            num,
            supportH5,
            forceH5,
            useOriginPrice,
            testOnly,
            callback
        )
    }

    override fun deleteMockRoute(mockRouteId: Int, callback: RespCallback) {
        mockMapApi.deleteMockRoute(mockRouteId, callback)
    }

    /**
     * location may be null, and both it and the id list are passed on unchanged.
     */
    override fun seekHelp(
        ids: List<String>,
        location: LatestLocation?,
        callback: RespCallback?
    ) {
        coupleApi.seekHelp(ids, location, callback)
    }

    override fun getAppConfig(callback: RespDataCallback<AppConfig>?) {
        accountApi.getAppConfig(callback)
    }

    override fun requestFriendCurrentLocation(
        observedId: String,
        callback: RespDataCallback<LatestLocation>?
    ) {
        locationApi.requestFriendCurrentLocation(observedId, callback)
    }

    /**
     * Interface setter for the same field that updateCallTimeout writes.
     */
    override fun setCallTimeout(callTimeout: Int) {
        this.callTimeout = callTimeout
    }

    override fun getWeiXinAccessToken(
        code: String,
        callback: RespDataCallback<WXAccessToken>
    ) {
        accountApi.getWeiXinAccessToken(code, callback)
    }

    /**
     * duration goes to the call helper unchecked and without a callback, so failures are not
     * surfaced here.
     */
    override fun notifyCallEnd(channelId: String, duration: Int) {
        callApi.notifyCallEnd(channelId, duration)
    }

    override fun stopVibrate(callback: RespCallback?) {
        vibrateApi.stopVibrate(callback)
    }

    override fun deleteAccount(callback: RespCallback?) {
        accountApi.deleteAccount(callback)
    }

    override fun pokeCouple(callback: RespCallback) {
        coupleApi.pokeCouple(callback)
    }

    override fun getMockRouteList(
        mapId: Int,
        callback: RespDataCallback<List<MockRoute>>
    ) {
        mockMapApi.getMockRouteList(mapId, callback)
    }

    /**
     * id is nullable and is forwarded as null when absent, while goodsId and num pass through
     * unchecked.
     */
    override fun consumeUserConsumables(
        id: Int?,
        goodsId: Int,
        num: Int,
        callback: RespDataCallback<Int>
    ) {
        accountApi.consumeUserConsumables(id, goodsId, num, callback)
    }

    override fun notifyVibrateRunning(callback: RespCallback?) {
        vibrateApi.notifyVibrateRunning(callback)
    }

    /**
     * Interface accessor for the shared parser, returning the same instance as getGsonParser().
     */
    override fun gson(): Gson {
        return gsonParser
    }

    override fun deleteMockPolygon(mockPolygonId: Int, callback: RespCallback) {
        mockMapApi.deleteMockPolygon(mockPolygonId, callback)
    }

    /**
     * increaseTriedTimes and queryTriedTimes share a typeId, and both go to the account helper.
     */
    override fun increaseTriedTimes(typeId: Int, callback: RespCallback?) {
        accountApi.increaseTriedTimes(typeId, callback)
    }

    override fun queryTriedTimes(typeId: Int, callback: RespDataCallback<Int>) {
        accountApi.queryTriedTimes(typeId, callback)
    }

    override fun deleteMockMarker(mockMarkerId: Int, callback: RespCallback) {
        mockMapApi.deleteMockMarker(mockMarkerId, callback)
    }

    override fun deleteMockMap(mapId: Int, callback: RespCallback) {
        mockMapApi.deleteMockMap(mapId, callback)
    }

    override fun queryRefundRequest(callback: RespDataCallback<List<RefundRequest>>) {
        accountApi.queryRefundRequest(callback)
    }

    override fun deleteMockMapMember(mapId: Int, userId: String, callback: RespCallback) {
        mockMapApi.deleteMockMapMember(mapId, userId, callback)
    }

    override fun getAppGoodsList(callback: RespDataCallback<List<AppGoods>>) {
        accountApi.getAppGoodsList(callback)
    }

    override fun getMockMapMemberList(mapId: Int, callback: RespDataCallback<List<MockMapMember>>) {
        mockMapApi.getMockMapMemberList(mapId, callback)
    }

    override fun bindCouple(username: String, callback: RespCallback) {
        coupleApi.bindCouple(username, callback)
    }

}
