/*
 * Turns a raw HTTP response plus its parsed models into onSuccess or onError calls on the
 * subclass. onResponse stores the response, picks the success model or the error model, and passes
 * it to dispatch; onAfterResponse is called at the end of onResponse. For Resp models, dispatch
 * checks token state first. An expired token posts a relogin event, fails the request and clears
 * login data; an invalid token is rechecked through the API, which then leads to either success or
 * the same failure path.
 */
package galbedex.lib.net.callback

import com.github.lorsavan.util.Logger
import http.RequestCallback
import galbedex.lib.MKMP
import galbedex.lib.entity.Resp
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

abstract class NetCallback<T>(private val clazz: Class<T>) : RequestCallback<T> {
    /**
     * Holds the last response given to onResponse; it is null until the first call.
     */
    var response: Response<ResponseBody>? = null

    /**
     * Only non-Resp models have their onSuccess wrapped, so that an Exception it throws becomes
     * onError; exceptions from onSuccess on a Resp model propagate.
     */
    private fun dispatch(data: T) {
        if (data is Resp) {
            if (data.isTokenExpired) {
                Logger.d("NetCallback", "token过期了")
                EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
                onError(Throwable("Token已过期"))
                AppUtils.clearLoginRespData()
            } else if (data.isTokenInvalid) {
                // Ask the API whether the token is still usable before failing
                MKMP.getInstance().api().checkTokenExpires(false, object : ResultCallback {
                    // If checkTokenExpires answers later, this runs after onAfterResponse has
                    // already fired for this response.
                    override fun onResult(success: Boolean) {
                        if (success) {
                            this@NetCallback.onSuccess(data)
                        } else {
                            EventBus.getDefault().post("galbedex.lib.ACTION_ON_RELOGIN_REQUIRED")
                            this@NetCallback.onError(Throwable("无效的Token"))
                            AppUtils.clearLoginRespData()
                        }
                    }
                })
            } else {
                onSuccess(data)
            }
        } else {
            try {
                onSuccess(data)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * A 2xx status with a null parsed model counts as a conversion error. A non-2xx status uses
     * errorModel when it is present, or otherwise reports the HTTP code.
     */
    final override fun onResponse(response: Response<ResponseBody>, backupModel: T?, errorModel: T?) {
        this.response = response
        if (response.isSuccessful) {
            if (backupModel == null) {
                onError(Throwable("响应数据转换错误"))
            } else {
                dispatch(backupModel)
            }
        } else if (errorModel != null) {
            dispatch(errorModel)
        } else {
            onError(Exception("未知错误，http status = " + response.code()))
        }
        onAfterResponse(response)
    }

    abstract fun onSuccess(data: T)
    open fun onAfterResponse(response: Response<ResponseBody>) {}
}
