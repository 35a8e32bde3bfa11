/*
 * Handles the user info query. On a successful response, it writes the returned UserInfo into the
 * saved login data through AppUtils before notifying an optional RespDataCallback of UserInfo;
 * errors are logged and reported with null data.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.UserInfo
import galbedex.lib.entity.UserInfoResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Response

internal class UserInfoCallback(
    private val callback: RespDataCallback<UserInfo>?,
    clazz: Class<UserInfoResp>,
) : NetCallback<UserInfoResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback?.onOriginResponse(response)
    }

    override fun onSuccess(resp: UserInfoResp) {
        // 更新本地用户信息
        if (resp.isSuccessful) {
            // The stored login record is read, updated in place and saved back, so the local copy
            // holds the newest user info before the caller is told.
            val loginRespData = AppUtils.loginRespData
            loginRespData?.userInfo = resp.data
            AppUtils.saveLoginRespData(loginRespData!!)
        }

        // Unsuccessful responses leave the saved login data unchanged but are still forwarded with
        // their code and message.
        callback?.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("用户信息查询失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback?.onResponse(false, -1, "用户信息查询失败", null)
    }
}
