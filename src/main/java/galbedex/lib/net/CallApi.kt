/*
 * Declares the asynchronous voice-call operations. These cover checking whether a number can be
 * called, dialing on a channel, fetching a channel token, paging call records, reading the
 * remaining duration and managing saved call contacts. Queries hand a typed result to a
 * RespDataCallback and commands take a RespCallback. The three notify methods take no callback, so
 * callers get no outcome from them.
 */
package galbedex.lib.net

import galbedex.lib.entity.CallRecord
import galbedex.lib.entity.Contact
import galbedex.lib.entity.MyPage
import galbedex.lib.entity.PanoTokenInfo
import galbedex.lib.entity.RemainingDuration
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback

/**
 * Voice calls and call contacts.
 */
interface CallApi {
    fun askIfCanCall(phone: String, callback: RespCallback)
    fun dial(phone: String, anonymous: Boolean, channelId: String, callback: RespCallback)
    fun getPanoTokenInfo(channelId: String, callback: RespDataCallback<PanoTokenInfo>)
    fun getCallRecords(page: Int, size: Int, callback: RespDataCallback<MyPage<CallRecord>>)
    fun getCallRemainingDuration(callback: RespDataCallback<RemainingDuration>)
    fun addCallContact(name: String, phone: String, callback: RespCallback)
    fun deleteCallContact(id: Int, callback: RespCallback)
    fun getCallContactList(callback: RespDataCallback<List<Contact>>)
    fun notifyIfCanCall(fromUserId: String, canCall: Boolean, reason: String?)
    fun notifyRefuseAnswerCall(targetUserId: String, channelId: String)
    fun notifyCallEnd(channelId: String, duration: Int)
}
