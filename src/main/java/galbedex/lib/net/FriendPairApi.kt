/*
 * Declares friend-list and couple-pairing operations, all asynchronous through callbacks.
 */
package galbedex.lib.net

import galbedex.lib.entity.Couple
import galbedex.lib.entity.Friend
import galbedex.lib.entity.LatestLocation
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

/**
 * Friends and couple pairing.
 */
interface FriendPairApi {
    fun bindCouple(username: String, callback: RespCallback)
    fun deleteFriend(id: Int, callback: RespCallback)
    fun getCouple(callback: RespDataCallback<Couple>)
    fun getFriendList(callback: RespDataCallback<List<Friend>>)
    fun pokeCouple(callback: RespCallback)
    fun replyBindCoupleRequest(reqUserId: String, agree: Boolean, callback: RespCallback)
    /**
     * ids lists the friends to contact. Both location and callback may be null, so the request can
     * go out without a position or a listener.
     */
    fun seekHelp(ids: List<String>, location: LatestLocation?, callback: RespCallback?)
    fun unbindCouple(id: Int, callback: RespCallback)
}
