/*
 * Handles the app-configuration response: a successful reply with data is stored through AppUtils,
 * logged, announced with an EventBus string event, and only then reported to the callback. The
 * callback is optional, so the save and the event still happen when it is null.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppConfigResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * 获取APP配置
 *
 */
class AppConfigCallback(
    private val callback: RespDataCallback<AppConfig>?,
    clazz: Class<AppConfigResp>,
) : NetCallback<AppConfigResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: AppConfigResp) {
        if (resp.isSuccessful && resp.data != null) {
            // 保存配置信息
            AppUtils.saveAppConfig(resp.data!!)

            Logger.d("MKMP-API", "APP配置：$resp")
            // Subscribers listen for this plain string, and it is posted after the save.
            EventBus.getDefault().post("galbedex.lib.ACTION_ON_APP_CONFIG_UPDATED")
            callback?.onResponse(true, resp.code, resp.msg, resp.data)
        } else {
            Logger.e("MKMP-API", "APP配置获取失败：${resp.msg}")
            // Unlike the list callbacks, failure passes resp.data through, which can be non-null
            // when the server flags the reply unsuccessful.
            callback?.onResponse(false, resp.code, resp.msg, resp.data)
        }
    }

    override fun onError(e: Throwable) {
        Logger.e("MKMP-API", "APP配置获取失败：${e.message ?: e.javaClass.name}")
        // Transport errors report code 0 here, not -1 as in the other callbacks.
        callback?.onResponse(false, 0, "APP配置获取失败", null)
    }
}
