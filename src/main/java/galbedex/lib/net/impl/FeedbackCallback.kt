/*
 * Reports a feedback submission result to the caller, then, when the returned data says a refund
 * is possible, asks GeneralApiImpl to run its refundability check.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.FeedbackResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 意见反馈
 */
class FeedbackCallback(
    private val callback: RespDataCallback<FeedbackResp.Data>,
    private val api: GeneralApiImpl,
    clazz: Class<FeedbackResp>,
) : NetCallback<FeedbackResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: FeedbackResp) {
        // The caller hears the result first; the refund check follows and is skipped when data is
        // null or canRefund is false or null.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
        if (resp.data?.canRefund == true) {
            api.checkRefundable()
        }
        Logger.d("MKMP-API", "反馈结果：$resp")
    }

    override fun onError(t: Throwable) {
        callback.onResponse(false, -1, "反馈失败", null)
        Logger.e("MKMP-API", "反馈失败：${t.message ?: t.javaClass.name}")
    }
}
