/*
 * Wraps each call-related server endpoint. Each method builds a request body, then hands a path,
 * the response class and an endpoint-specific NetCallback adapter to the inherited post or get.
 * Each adapter turns the parsed response into the caller's RespCallback or RespDataCallback,
 * passing the success flag, code, message and, where present, data. On any failure it logs the
 * exception and reports false, code -1 and a fixed message instead. The three notify methods take
 * no caller callback, so their outcome only reaches the log.
 */
package galbedex.lib.net.impl

import android.text.TextUtils
import com.github.lorsavan.util.Logger
import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.CallRecordResp
import galbedex.lib.entity.Contact
import galbedex.lib.entity.ContactResp
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PanoTokenInfo
import galbedex.lib.entity.PanoTokenInfoResp
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.entity.RemainingDurationResp
import galbedex.lib.entity.Resp
import galbedex.lib.net.CallApi
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

//查询是否可以通话
private class AskIfCanCallCallback(
    private val callback: RespCallback,
    clazz: Class<Resp>
) : NetCallback<Resp>(clazz) {
    /**
     * The server's success flag, code and message are passed through unchanged, so success here
     * means what the response body says, not just that a reply arrived.
     */
    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val errMsg = "询问是否可通话失败："
        // If the exception has no message, the class name is logged instead, so the log line never
        // ends with "null".
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        // The caller gets only false, code -1 and a fixed text. The exception detail goes only to
        // the log.
        callback.onResponse(false, -1, "询问是否可通话失败")
    }

    /**
     * Hands the raw Retrofit response to the caller as well, for anything the parsed fields do not
     * carry, such as headers or the HTTP status.
     */
    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

//拨打电话
private class DialCallback(
    private val callback: RespCallback,
    clazz: Class<Resp>
) : NetCallback<Resp>(clazz) {
    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val errMsg = "通话发起失败："
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        callback.onResponse(false, -1, "通话发起失败")
    }

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

//获取通话Token信息
private class GetPanoTokenInfoCallback(
    private val callback: RespDataCallback<PanoTokenInfo>,
    clazz: Class<PanoTokenInfoResp>
) : NetCallback<PanoTokenInfoResp>(clazz) {
    override fun onSuccess(resp: PanoTokenInfoResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val errMsg = "获取通话Token失败："
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        // On failure the data argument is null, so callers of every data-returning method here
        // must null-check it.
        callback.onResponse(false, -1, "获取通话Token失败", null)
    }

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

//查询通话记录
private class GetCallRecordsCallback(
    private val callback: RespDataCallback<MyPage<CallRecord>>,
    clazz: Class<CallRecordResp>
) : NetCallback<CallRecordResp>(clazz) {
    override fun onSuccess(resp: CallRecordResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val errMsg = "查询通话记录失败："
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        callback.onResponse(false, -1, "查询通话记录失败", null)
    }

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

//查询剩余通话时长
private class GetCallRemainingDurationCallback(
    private val callback: RespDataCallback<RemainingDuration>,
    clazz: Class<RemainingDurationResp>
) : NetCallback<RemainingDurationResp>(clazz) {
    override fun onSuccess(resp: RemainingDurationResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val errMsg = "查询剩余通话时长失败："
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        callback.onResponse(false, -1, "查询剩余通话时长失败", null)
    }

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

//新增通话联系人
private class AddCallContactCallback(
    private val callback: RespCallback,
    clazz: Class<Resp>
) : NetCallback<Resp>(clazz) {
    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val errMsg = "添加联系人失败："
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        callback.onResponse(false, -1, "添加联系人失败")
    }

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

//删除通话联系人
private class DeleteCallContactCallback(
    private val callback: RespCallback,
    clazz: Class<Resp>
) : NetCallback<Resp>(clazz) {
    override fun onSuccess(resp: Resp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg)
    }

    override fun onError(e: Throwable) {
        val errMsg = "删除联系人失败："
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        callback.onResponse(false, -1, "删除联系人失败")
    }

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

//通知是否可以通话
private class NotifyIfCanCallCallback(clazz: Class<Resp>) : NetCallback<Resp>(clazz) {
    override fun onSuccess(resp: Resp) {
        // The result is only logged and nothing reaches the call screen. A null msg would be
        // concatenated as the text "null".
        Logger.d("MKMP-API", "通知是否可以通话结果：" + resp.msg)
    }

    override fun onError(t: Throwable) {
        // Logs the throwable's toString, which includes its class name, unlike the caller-facing
        // adapters, which log only the message.
        Logger.error("MKMP-API", "通知是否可以通话失败：$t")
    }
}

//通知拒接通话
private class NotifyRefuseAnswerCallCallback(clazz: Class<Resp>) : NetCallback<Resp>(clazz) {
    override fun onSuccess(resp: Resp) {
        Logger.d("MKMP-API", "通知拒接结果：" + resp.msg)
    }

    override fun onError(t: Throwable) {
        Logger.error("MKMP-API", "通知拒接失败：$t")
    }
}

//通知结束通话
private class NotifyCallEndCallback(clazz: Class<Resp>) : NetCallback<Resp>(clazz) {
    override fun onSuccess(resp: Resp) {
        Logger.d("MKMP-API", "通知结束结果：" + resp.msg)
    }

    override fun onError(t: Throwable) {
        Logger.error("MKMP-API", "通知结束失败：$t")
    }
}

//查询通话联系人列表
private class GetCallContactListCallback(
    private val callback: RespDataCallback<List<Contact>>,
    clazz: Class<ContactResp>
) : NetCallback<ContactResp>(clazz) {
    override fun onSuccess(resp: ContactResp) {
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val errMsg = "获取联系人列表失败："
        Logger.error("MKMP-API", errMsg + (e.message ?: e.javaClass.name))
        callback.onResponse(false, -1, "获取联系人列表失败", null)
    }

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }
}

/**
 * Holds no state of its own. Endpoint paths and the post/get helpers come from BaseApiImpl, and
 * the ApiImpl passed in is handed straight to it.
 */
internal class CallApiImpl(api: ApiImpl) : BaseApiImpl(api), CallApi {

    override fun askIfCanCall(phone: String, callback: RespCallback) {
        // The phone number is appended directly to the path and no body is sent. For example,
        // phone "123" is sent to askIfCanCallPath() + "123".
        post(askIfCanCallPath() + phone, null, Resp::class.java, AskIfCanCallCallback(callback, Resp::class.java))
    }

    override fun dial(phone: String, anonymous: Boolean, channelId: String, callback: RespCallback) {
        val params = hashMapOf<String, Any>()
        // The number being dialled is sent under the key "username", not "phone".
        params["username"] = phone
        params["anonymous"] = anonymous
        params["channelId"] = channelId
        post(dialPath(), params, Resp::class.java, DialCallback(callback, Resp::class.java))
    }

    override fun getPanoTokenInfo(channelId: String, callback: RespDataCallback<PanoTokenInfo>) {
        // A read-only map is used here. It serves as the request body just as the hashMapOf maps
        // in the other methods do.
        val params = mapOf("channelId" to channelId)
        post(getPanoTokenInfoPath(), params, PanoTokenInfoResp::class.java, GetPanoTokenInfoCallback(callback, PanoTokenInfoResp::class.java))
    }

    override fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>>) {
        val params = hashMapOf<String, Any>()
        // Page and size are sent exactly as given, with no range check. Whether paging starts at 0
        // or 1 is decided by the server.
        params["page"] = page
        params["size"] = size
        post(getCallRecordsPath(), params, CallRecordResp::class.java, GetCallRecordsCallback(callback, CallRecordResp::class.java))
    }

    override fun getCallRemainingDuration(callback: RespDataCallback<RemainingDuration>) {
        // No request body is sent, so the query depends only on whatever identifies the user in
        // the request itself.
        post(getCallRemainingDurationPath(), null, RemainingDurationResp::class.java, GetCallRemainingDurationCallback(callback, RemainingDurationResp::class.java))
    }

    override fun addCallContact(name: String, phone: String, callback: RespCallback) {
        // Only name and phone are set on the new Contact, and the whole entity is sent as the
        // body. Any other fields keep the values Contact() gives them.
        val contact = Contact()
        contact.name = name
        contact.phone = phone
        post(addCallContactPath(), contact, Resp::class.java, AddCallContactCallback(callback, Resp::class.java))
    }

    /**
     * Unlike the other endpoints, this one uses GET, with the id appended to the path: id 42
     * becomes deleteCallContactPath() + "42".
     */
    override fun deleteCallContact(id: Int, callback: RespCallback) {
        get(deleteCallContactPath() + id, null, Resp::class.java, DeleteCallContactCallback(callback, Resp::class.java))
    }

    override fun getCallContactList(callback: RespDataCallback<List<Contact>>) {
        // The list arrives through RespDataCallback, so on failure the caller receives null rather
        // than an empty list.
        post(getCallContactListPath(), null, ContactResp::class.java, GetCallContactListCallback(callback, ContactResp::class.java))
    }

    override fun notifyIfCanCall(fromUserId: String, canCall: Boolean, reason: String?) {
        val params = hashMapOf<String, Any>()
        params["userId"] = fromUserId
        params["canCall"] = canCall
        // TextUtils.isEmpty is true for both null and "", so in those cases the "reason" key is
        // left out entirely. With reason null the body is {userId, canCall}, and with "busy" it
        // gains reason = "busy". The !! cannot throw here, because null was already ruled out.
        if (!TextUtils.isEmpty(reason)) {
            params["reason"] = reason!!
        }
        // This is fire-and-forget: the method returns before the request completes, and its result
        // is only logged by NotifyIfCanCallCallback.
        post(notifyIfCanCallPath(), params, Resp::class.java, NotifyIfCanCallCallback(Resp::class.java))
    }

    override fun notifyRefuseAnswerCall(targetUserId: String, channelId: String) {
        val params = hashMapOf<String, Any>()
        params["targetUserId"] = targetUserId
        params["channelId"] = channelId
        // Both ids go into the body, and the outcome is only logged, so the caller never learns
        // whether the refusal was delivered.
        post(notifyRefuseAnswerCallPath(), params, Resp::class.java, NotifyRefuseAnswerCallCallback(Resp::class.java))
    }

    override fun notifyCallEnd(channelId: String, duration: Int) {
        // The channel id and duration are sent as given, with duration kept as an Int. As with the
        // other notify calls, a failure is only logged.
        val params = mapOf("channelId" to channelId, "duration" to duration)
        post(notifyCallEndPath(), params, Resp::class.java, NotifyCallEndCallback(Resp::class.java))
    }
}
