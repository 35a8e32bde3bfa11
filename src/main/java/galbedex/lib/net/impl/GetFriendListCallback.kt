/*
 * Adapts the result of the friend-list query for a RespDataCallback<List<Friend>>. The raw
 * response is forwarded, success passes resp.data along with the status fields, and an error
 * reports code -1 with null data.
 */
package galbedex.lib.net.impl

import com.github.lorsavan.util.Logger
import galbedex.lib.entity.Friend
import galbedex.lib.entity.FriendsResp
import galbedex.lib.net.callback.NetCallback
import galbedex.lib.net.callback.RespDataCallback
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 查询好友列表
 */
class GetFriendListCallback(
    private val callback: RespDataCallback<List<Friend>>, clazz: Class<FriendsResp>
) :
    NetCallback<FriendsResp>(clazz) {

    override fun onAfterResponse(response: Response<ResponseBody>) {
        callback.onOriginResponse(response)
    }

    override fun onSuccess(resp: FriendsResp) {
        // resp.data is passed without a null or empty check, so an empty list and a missing list
        // reach the caller unchanged.
        callback.onResponse(resp.isSuccessful, resp.code, resp.msg, resp.data)
    }

    override fun onError(e: Throwable) {
        val builder = StringBuilder("查询好友列表失败：")
        Logger.appendAndLog(builder, e.message ?: e.javaClass.name, "MKMP-API")
        callback.onResponse(false, -1, "查询好友列表失败", null)
    }
}
