/*
 * Holds the message list and a loading flag for MsgActivity and talks to the server through MKMP's
 * api. loadUnreadMessages fetches unread messages, keeps types 1, 3, 4 and 8 for display, and
 * marks the rest read at once. respondLocationRequest and removeMessage both end by marking one
 * message read and, on success, posting a new list without it. loading stops loadUnreadMessages
 * and respondLocationRequest from starting while a request is in flight. removeMessage sets
 * loading without checking it.
 */
package top.valvanix.friendtrack.ui.msg

import androidx.lifecycle.MutableLiveData

import com.github.lorsavan.util.ToastUtils
import com.github.lorsavan.util.Logger

import galbedex.lib.MKMP
import galbedex.lib.entity.Msg
import galbedex.lib.net.callback.RespCallback
import galbedex.lib.net.callback.RespDataCallback
import galbedex.lib.ui.BaseViewModel

class MsgViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    /**
     * Null until the first load returns. Each change replaces the whole list rather than mutating
     * it.
     */
    val messages = MutableLiveData<List<Msg>>()

    init {
        // Starts false so the first loadUnreadMessages call is not blocked.
        loading.value = false
    }

    /**
     * The default no-op callback lets loadUnreadMessages mark ignored messages read without
     * waiting on the result.
     */
    private fun markMessagesRead(messageIds: List<Int>, onResult: (Boolean) -> Unit = {}) {
        MKMP.getInstance().api().markMessageRead(messageIds, MarkReadCallback(onResult))
    }

    class MarkReadCallback(private val callback: (Boolean) -> Unit) : RespCallback {
        override fun onResponse(
            success: Boolean,
            code: Int,
            msg: String
        ) {
            Logger.d("MsgViewModel", "标记消息已读：${success}，msg：${msg}")
            // Only the success flag is passed on; the code and message are just logged.
            callback(success)
        }
    }

    // 响应位置请求
    fun respondLocationRequest(reqUserId: String, accept: Boolean , messageId: Int) {
        // Returns silently while any request is running, so a second tap during a pending reply is
        // dropped.
        if (loading.value == true) return

        loading.value = true

        val api = MKMP.getInstance().api()
        api.replyLocationRequest(reqUserId, accept, object : RespCallback {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String
            ) {
                // On success, loading stays true until removeMessage's mark-read callback clears
                // it.
                if (success) {
                    // 移除已处理的消息
                    removeMessage(messageId)
                } else {
                    loading.value = false
                    ToastUtils.show(msg)
                }
            }
        })
    }

    // 加载未读消息
    fun loadUnreadMessages() {
        if (loading.value == true) return

        loading.value = true

        val api = MKMP.getInstance().api()
        api.getUnreadMessages(1, 100, object : RespDataCallback<List<Msg>> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                resp: List<Msg>?
            ) {
                // Cleared whether or not the call succeeded. On failure resp is null, so an empty
                // list is posted.
                loading.value = false

                // 分类消息
                val  filteredList =  ArrayList<Msg>()
                val  toBeMarkedAsReadList =  ArrayList<Int>()
                // For example, types 1, 2 and 8 with ids 10, 11 and 12 display 10 and 12 and send
                // [11] to markMessagesRead.
                resp?.forEach {
                    when(it.type){
                        1->{//添加好友请求
                            filteredList.add(it)
                        }
                        3->{//请求被拒绝
                            filteredList.add(it)
                        }
                        4->{//好友助力
                            filteredList.add(it)
                        }
                        8->{//好友删除
                            filteredList.add(it)
                        }
                        else ->{
                            toBeMarkedAsReadList.add(it.id)
                        }
                    }
                }
                // 标记需要忽略的消息为已读
                if (toBeMarkedAsReadList.isNotEmpty()) {
                    markMessagesRead(toBeMarkedAsReadList)
                }
                messages.value = filteredList
            }
        })
    }

    // 移除消息
    fun removeMessage(messageId: Int) {
        // There is no loading guard here, because respondLocationRequest calls this while loading
        // is still true.
        loading.value = true

        // 标记消息为已读
        markMessagesRead(listOf(messageId)) { success ->
            loading.value = false

            // If marking read fails, the list is left as is and the message stays visible.
            if (success) {
                // 从列表中移除
                val currentList =  ArrayList<Msg>()
                // For example, ids [5, 7] with messageId 5 become [7]. Posting a new list triggers
                // the activity's refresh.
                messages.value?.forEach {
                    if (it.id != messageId) {
                        currentList.add(it)
                    }
                }
                messages.value = currentList
            }
        }
    }
}
