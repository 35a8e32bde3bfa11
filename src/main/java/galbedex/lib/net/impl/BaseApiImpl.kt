/*
 * Builds and sends every HTTP request of the API groups and hands the outcome back on the main
 * thread. The verb helpers turn parameters into a query string, a form body or a JSON body, and
 * all of them end in send. send attaches the stored login token, runs the call on one shared
 * OkHttp client and converts the reply. The typed helpers wrap a result class in RespType before
 * calling the verb helpers. initialize must succeed before encryptedDataKeyAndIv is read, since
 * reading a lateinit property early throws.
 */
package galbedex.lib.net.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import galbedex.lib.utils.AppUtils
import http.RequestCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Response
import types.RespType
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * The HTTP transport under every API group: requests go to the API's base URL plus a path, with the
 * login token in the "token" header; POST and DELETE send JSON, GET sends query parameters.
 * Callbacks run on the main thread.
 */
open class BaseApiImpl(val api: ApiImpl) {
    /** [0] the AES key, [1] the IV, both taken from the app key by [initialize]. */
    lateinit var encryptedDataKeyAndIv: Array<String>

    /** Key = the first 16 characters of the app key, IV = the last 16; false for a shorter key. */
    fun initialize(context: Context, appKey: String): Boolean {
        // A false return leaves encryptedDataKeyAndIv as it was, which is still unset on a first
        // call.
        if (appKey.length < 16) return false
        // For the 20-character key ABCDEFGHIJKLMNOPQRST, the key is ABCDEFGHIJKLMNOP and the IV is
        // EFGHIJKLMNOPQRST. Below 32 characters the two overlap, and at exactly 16 they are equal.
        encryptedDataKeyAndIv = arrayOf(appKey.substring(0, 16), appKey.substring(appKey.length - 16))
        return true
    }

    fun gson() = api.gson()

    /**
     * A null payload becomes an empty JSON object, so the JSON helpers always send a body.
     */
    private fun json(params: Any?) = if (params == null) "{}" else gson().toJson(params)

    /**
     * Example: {a=1, b=null, c="x y"} gives path + "?a=1&c=x+y". toGetParams drops the null value,
     * URLEncoder turns the space into a plus, and the pairs keep the map's iteration order.
     */
    fun <T> get(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        send(path + toGetParams(params), "GET", null, converter, callback)

    fun <T> get(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        get(path, emptyMap(), converter, callback)

    /**
     * Sends an empty JSON object rather than no body, because OkHttp refuses a POST without a
     * body.
     */
    fun <T> post(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        postJsonBody(path, "{}", converter, callback)

    fun <T> postForm(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val form = FormBody.Builder()
        // Null values are left out of the form, and every other value is sent as its toString().
        params.forEach { (k, v) -> if (v != null) form.add(k, v.toString()) }
        send(path, "POST", form.build(), converter, callback)
    }

    fun <T> postJsonBody(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        send(path, "POST", body.toRequestBody(JSON), converter, callback)

    /**
     * A DELETE with no arguments still sends {} as its JSON body.
     */
    fun <T> delete(path: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        delete(path, "{}", converter, callback)

    fun <T> delete(path: String, body: String, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        send(path, "DELETE", body.toRequestBody(JSON), converter, callback)

    /**
     * The map becomes the JSON body through Gson, not a query string.
     */
    fun <T> delete(path: String, params: Map<String, Any?>, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) =
        delete(path, json(params), converter, callback)

    /** "?a=1&b=2" from the non-null values, "" when there are none. */
    fun toGetParams(params: Map<String, Any?>): String = params.filterValues { it != null }.entries
        .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
        .let { if (it.isEmpty()) it else "?$it" }

    // Typed helpers of the API groups: params (a map, a list or an entity) go as the JSON body.
    fun <T> postParams(path: String, params: Any?, clazz: Class<T>, callback: RequestCallback<T>) =
        postJsonBody(path, json(params), RespType(clazz), callback)

    /**
     * These aliases, and post below, all reduce to postParams: they send a JSON body and use a
     * RespType converter for clazz.
     */
    fun <T> postJsonParams(path: String, params: Any?, clazz: Class<T>, callback: RequestCallback<T>) = postParams(path, params, clazz, callback)
    fun <T> sendRequest(path: String, params: Any?, clazz: Class<T>, callback: RequestCallback<T>) = postParams(path, params, clazz, callback)
    fun <T> request(path: String, params: Any?, clazz: Class<T>, callback: RequestCallback<T>) = postParams(path, params, clazz, callback)
    fun <T> post(path: String, params: Any?, clazz: Class<T>, callback: RequestCallback<T>) = postParams(path, params, clazz, callback)

    /**
     * Only a Map turns into query parameters. A list, an entity or null sends the GET with no
     * query string.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(path: String, params: Any?, clazz: Class<T>, callback: RequestCallback<T>) =
        get(path, (params as? Map<String, Any?>) ?: emptyMap(), RespType(clazz), callback)

    fun <T> getSimple(path: String, clazz: Class<T>, callback: RequestCallback<T>) = get(path, RespType(clazz), callback)

    /**
     * Sends params as the JSON body of a DELETE, with null becoming {}.
     */
    fun <T> deleteRequest(path: String, params: Any?, clazz: Class<T>, callback: RequestCallback<T>) =
        delete(path, json(params), RespType(clazz), callback)

    /**
     * The single exit for every request. A URL or method that OkHttp refuses raises
     * IllegalArgumentException, which is reported through onError instead of thrown at the caller.
     * Otherwise the call is queued, and onError or onResponse runs later on the main thread.
     */
    private fun <T> send(path: String, method: String, body: RequestBody?, converter: Converter<ResponseBody, T>, callback: RequestCallback<T>) {
        val request = try {
            // The base URL and the path are joined with no separator added.
            Request.Builder().url(api.getBaseUrl() + path).method(method, body).apply {
                // The token header is added only when the stored login data holds a token. Before
                // login, requests go without it.
                AppUtils.getLoginRespData()?.tokenInfo?.token?.let { header("token", it) }
            }.build()
        } catch (e: IllegalArgumentException) {
            main.post { callback.onError(e) }
            return
        }
        // newBuilder shares the client's connection pool and dispatcher while applying the call
        // timeout. That timeout is read in seconds from api.getCallTimeout() for each request, and
        // zero means no timeout in OkHttp.
        client.newBuilder().callTimeout(api.getCallTimeout().toLong(), TimeUnit.SECONDS).build()
            .newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { callback.onError(e) }
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val text = try {
                        // The body is read once into text because an OkHttp body can be consumed
                        // only once. Every later body is rebuilt from this string.
                        response.body!!.string()
                    } catch (e: IOException) {
                        // A read failure takes the network-failure path, so the caller sees
                        // onError.
                        return onFailure(call, e)
                    }
                    // The original content type is kept so that the rebuilt bodies decode with the
                    // same charset.
                    val type = response.body!!.contentType()
                    // Conversion errors are swallowed: a body that does not parse into T yields a
                    // null model rather than an error callback.
                    val model = try { converter.convert(text.toResponseBody(type)) } catch (e: Exception) { null }
                    main.post {
                        // isSuccessful covers statuses 200 to 299. Any other status, such as 404
                        // or 500, still goes to onResponse and not to onError.
                        if (response.isSuccessful) {
                            // On success the parsed model is the second argument and the third is
                            // null.
                            callback.onResponse(Response.success(text.toResponseBody(type), response), model, null)
                        } else {
                            // On an error status the parsed model moves to the third argument, so
                            // error payloads still reach the caller.
                            callback.onResponse(Response.error(text.toResponseBody(type), response), null, model)
                        }
                    }
                }
            })
    }

    /**
     * Endpoint paths: each returns a fixed string that send appends to the base URL unchanged, so
     * each one supplies its own leading slash.
     */
    fun addCallContactPath() = "/addCallContact"
    fun addMockMapMemberPath() = "/addMockMapMember"
    fun addMockMapMemberRequestPath() = "/addMockMapMemberRequest"
    fun addMockMarkerPath() = "/addMockMarker"
    fun askIfCanCallPath() = "/askIfCanCall"
    fun bindCouplePath() = "/bindCouple"
    fun bindPhonePath() = "/bindPhone"
    fun cancelOrderPath() = "/cancelOrder"
    fun changePasswordPath() = "/changePassword"
    fun checkTokenExpiresPath() = "/checkTokenExpires"
    fun completePersonalCreditQueryPath() = "/completePersonalCreditQuery"
    fun consumeUserConsumablesPath() = "/consumeUserConsumables"
    fun createMockMapPath() = "/createMockMap"
    fun createMockPolygonPath() = "/createMockPolygon"
    fun createMockRoutePath() = "/createMockRoute"
    fun deleteAccountPath() = "/deleteAccount"
    fun deleteCallContactPath() = "/deleteCallContact"
    fun deleteFriendPath() = "/deleteFriend"
    fun deleteJPushAliasPath() = "/deleteJPushAlias"
    fun deleteMockMapMemberPath() = "/deleteMockMapMember"
    fun deleteMockMapPath() = "/deleteMockMap"
    fun deleteMockMarkerPath() = "/deleteMockMarker"
    fun deleteMockPolygonPath() = "/deleteMockPolygon"
    fun deleteMockRoutePath() = "/deleteMockRoute"
    fun dialPath() = "/dial"
    fun feedbackPath() = "/feedback"
    fun getAppConfigPath() = "/getAppConfig"
    fun getAppGoodsListPath() = "/getAppGoodsList"
    fun getAppSummaryInfoPath() = "/getAppSummaryInfo"
    fun getCallContactListPath() = "/getCallContactList"
    fun getCallRecordsPath() = "/getCallRecords"
    fun getCallRemainingDurationPath() = "/getCallRemainingDuration"
    fun getCouplePath() = "/getCouple"
    fun getFriendListPath() = "/getFriendList"
    fun getGoodsListPath() = "/getGoodsList"
    fun getLatestLocationPath() = "/getLatestLocation"
    fun getLocationAuthorizedListPath() = "/getLocationAuthorizedList"
    fun getLocationPathPath() = "/getLocationPath"
    fun getMockMapListPath() = "/getMockMapList"
    fun getMockMapMemberListPath() = "/getMockMapMemberList"
    fun getMockMapPath() = "/getMockMap"
    fun getMockMarkerListPath() = "/getMockMarkerList"
    fun getMockPolygonListPath() = "/getMockPolygonList"
    fun getMockRouteListPath() = "/getMockRouteList"
    fun getPanoTokenInfoPath() = "/getPanoTokenInfo"
    fun getPersonalCreditAvailableTimesPath() = "/getPersonalCreditAvailableTimes"
    fun getTencentMapWebApiSecretKeyPath() = "/getTencentMapWebApiSecretKey"
    fun getUnreadMessagesPath() = "/getUnreadMessages"
    fun getUserInfoPath() = "/getUserInfo"
    fun getWeiXinAccessTokenPath() = "/getWeiXinAccessToken"
    fun increaseTriedTimesPath() = "/increaseTriedTimes"
    fun loginByPasswordPath() = "/loginByPassword"
    fun loginByQQPath() = "/loginByQQ"
    fun loginByTokenPath() = "/loginByToken"
    fun loginByWeiXinPath() = "/loginByWeiXin"
    fun logoutPath() = "/logout"
    fun markMessageReadPath() = "/markMessageRead"
    fun notifyAppNerVersionDownloadPath() = "/notifyAppNerVersionDownload"
    fun notifyAuditorInfoPath() = "/notifyAuditorInfo"
    fun notifyCallEndPath() = "/notifyCallEnd"
    fun notifyIfCanCallPath() = "/notifyIfCanCall"
    fun notifyLocationToHalfPath() = "/notifyLocationToHalf"
    fun notifyRefuseAnswerCallPath() = "/notifyRefuseAnswerCall"
    fun notifyVibrateRunningPath() = "/notifyVibrateRunning"
    fun notifyVibrateStoppedPath() = "/notifyVibrateStopped"
    fun placeOrderByAlipayPath() = "/placeOrderByAlipay"
    fun placeOrderByWxPayPath() = "/placeOrderByWxPay"
    fun placeOrderRandomPaymentPath() = "/placeOrderRandomPayment"
    fun pokeCouplePath() = "/pokeCouple"
    fun preLoginCheckPath() = "/preLoginCheck"
    fun queryBaiduCloudAppInfoPath() = "/queryBaiduCloudAppInfo"
    fun queryClientRefundConfigPath() = "/queryClientRefundConfig"
    fun queryCompanyFullInfoPath() = "/queryCompanyFullInfo"
    fun queryOrderInfoPath() = "/queryOrderInfo"
    fun queryOrderStatusPath() = "/queryOrderStatus"
    fun queryPersonalCreditPath() = "/queryPersonalCredit"
    fun queryTriedTimesPath() = "/queryTriedTimes"
    fun queryUserConsumablesPath() = "/queryUserConsumables"
    fun randomPostponeVipPath() = "/randomPostponeVip"
    fun refundPath() = "/refund"
    fun refundRequestListPath() = "/refundRequestList"
    fun refundRequestPath() = "/refundRequest"
    fun replyBindCoupleRequestPath() = "/replyBindCoupleRequest"
    fun replyLocationRequestPath() = "/replyLocationRequest"
    fun replyMockMapMemberRequestPath() = "/replyMockMapMemberRequest"
    fun requestFriendCurrentLocationPath() = "/requestFriendCurrentLocation"
    fun requestLocateFriendPath() = "/requestLocateFriend"
    fun requestUploadLocationPath() = "/requestUploadLocation"
    fun resetPasswordByCodePath() = "/resetPasswordByCode"
    fun startVibratePath() = "/startVibrate"
    fun stopVibratePath() = "/stopVibrate"
    fun unbindCouplePath() = "/unbindCouple"
    fun updateMockMapPath() = "/updateMockMap"
    fun updateMockMarkerPath() = "/updateMockMarker"
    fun updateMockPolygonPath() = "/updateMockPolygon"
    fun updateMockRoutePath() = "/updateMockRoute"
    fun updateUserInfoPath() = "/updateUserInfo"
    fun uploadCurrentLocationPath() = "/uploadCurrentLocation"
    fun uploadLocationBatchPath() = "/uploadLocationBatch"
    fun userExistsPath() = "/userExists"

    private companion object {
        /**
         * The media type of every JSON body built by postJsonBody and the DELETE helpers.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
        /**
         * One client shared by all instances, so every API group uses the same connection pool and
         * threads.
         */
        val client = OkHttpClient()
        /**
         * A getter, so each access makes a new Handler on the main looper. Posted callbacks
         * therefore always run on the main thread.
         */
        val main: Handler get() = Handler(Looper.getMainLooper())
    }
}
