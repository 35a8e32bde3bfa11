/*
 * Implements FriendPairApi by building request parameters and calling sendRequest with a path, a
 * response class and a matching callback adapter. Each adapter turns the parsed response or the
 * error into calls on the caller's RespCallback or RespDataCallback. The response class given to
 * sendRequest and to the adapter must match, since the adapter is typed on that class. Only
 * seekHelp uses a literal path and accepts a null callback; every other method takes its path from
 * a helper.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.Couple
import galbedex.lib.entity.CoupleResp
import galbedex.lib.entity.Friend
import galbedex.lib.entity.FriendsResp
import galbedex.lib.entity.LatestLocation
import galbedex.lib.entity.Resp
import galbedex.lib.net.FriendPairApi
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

class FriendPairApiImpl(api: ApiImpl) : BaseApiImpl(api), FriendPairApi {

    override fun bindCouple(username: String, callback: RespCallback) {
        val params = mapOf(Pair("username", username))
        sendRequest(bindCouplePath(), params, Resp::class.java, BindCoupleCallback(callback, Resp::class.java))
    }

    /**
     * The friend is identified by the numeric id, sent under the key "id".
     */
    override fun deleteFriend(id: Int, callback: RespCallback) {
        val params = mapOf(Pair("id", id))
        sendRequest(deleteFriendPath(), params, Resp::class.java, DeleteFriendCallback(callback, Resp::class.java))
    }

    /**
     * Sends no parameters (null), so the server must work out the couple from the session.
     */
    override fun getCouple(callback: RespDataCallback<Couple>) {
        sendRequest(getCouplePath(), null, CoupleResp::class.java, GetCoupleCallback(callback, CoupleResp::class.java))
    }

    override fun getFriendList(callback: RespDataCallback<List<Friend>>) {
        sendRequest(getFriendListPath(), null, FriendsResp::class.java, GetFriendListCallback(callback, FriendsResp::class.java))
    }

    override fun pokeCouple(callback: RespCallback) {
        sendRequest(pokeCouplePath(), null, Resp::class.java, PokeCoupleCallback(callback, Resp::class.java))
    }

    /**
     * Both values go into a map of Any, so the Boolean agree is sent as it is and not as a string.
     */
    override fun replyBindCoupleRequest(reqUserId: String, agree: Boolean, callback: RespCallback) {
        val params = HashMap<String, Any>()
        params["reqUserId"] = reqUserId
        params["agree"] = agree
        sendRequest(replyBindCoupleRequestPath(), params, Resp::class.java, ReplyBindCoupleCallback(callback, Resp::class.java))
    }

    override fun seekHelp(ids: List<String>, location: LatestLocation?, callback: RespCallback?) {
        val params = HashMap<String, Any>()
        // The whole list is sent under one key; an empty list is still sent.
        params["observerIds"] = ids
        // Each location field is added only when present, so a missing value leaves its key out
        // instead of sending null. For example, lat 30.5, lng null and addr "" give only
        // observerIds and lat.
        if (location != null) {
            val lat = location.lat
            if (lat != null) {
                params["lat"] = lat
            }
            val lng = location.lng
            if (lng != null) {
                params["lng"] = lng
            }
            val addr = location.address
            // An empty address is treated like a missing one and left out.
            if (!addr.isNullOrEmpty()) {
                params["addr"] = addr
            }
        }
        sendRequest("/v3/friend/help/v2", params, Resp::class.java, SeekHelpCallback(callback, Resp::class.java))
    }

    /**
     * Uses the same "id" key as deleteFriend but a different path.
     */
    override fun unbindCouple(id: Int, callback: RespCallback) {
        val params = mapOf(Pair("id", id))
        sendRequest(unbindCouplePath(), params, Resp::class.java, UnbindCoupleCallback(callback, Resp::class.java))
    }
}
