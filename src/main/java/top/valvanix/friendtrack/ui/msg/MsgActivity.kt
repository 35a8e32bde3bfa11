/*
 * Shows the unread message list. onCreate connects a RecyclerView to MsgViewModel.messages and
 * starts the first load. Every new list value triggers a full notifyDataSetChanged. MsgAdapter
 * reads the current list straight from the LiveData, picks one of three row layouts from Msg.type,
 * and fills each row from the JSON string in Msg.extras. Row buttons call back into the view model
 * through respondLocationRequest or removeMessage, which posts a shorter list and so redraws the
 * whole list. MsgAdapter is an inner class because it uses the activity's viewModel and
 * layoutInflater.
 */
package top.valvanix.friendtrack.ui.msg

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import galbedex.lib.entity.Msg
import galbedex.lib.ui.BaseBindingActivity

import org.json.JSONObject

import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.AddFriendReqMsgBinding
import top.valvanix.friendtrack.databinding.FriendHelpMsgBinding
import top.valvanix.friendtrack.databinding.MsgActivityBinding
import top.valvanix.friendtrack.databinding.NormalMsgBinding
import top.valvanix.friendtrack.ui.ViewLocationActivity
import top.valvanix.friendtrack.utils.ActivityNavigator

class MsgActivity : BaseBindingActivity<MsgViewModel, MsgActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.msg_activity
    override fun getViewModelClass(): Class<MsgViewModel> = MsgViewModel::class.java
    override fun useLightMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener { finish() }

        binding.viewModel = viewModel

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter keeps no copy of the data; every callback reads viewModel.messages.value, so
        // the adapter and the LiveData always agree.
        binding.recyclerView.adapter = MsgAdapter()

        // 观察数据变化
        viewModel.messages.observe(this) {
            // The new list is already in messages.value, where the adapter reads it, so a full
            // refresh is enough. No per-item change events are sent.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // 加载消息
        viewModel.loadUnreadMessages()
    }

    // 消息适配器
    private inner class MsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // Returns zero until the first load posts a list, so nothing is drawn before then.
            return viewModel.messages.value?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // The raw Msg.type is the view type. The !! relies on getItemCount having been
            // nonzero, which only happens once messages holds a list.
            return viewModel.messages.value!![position].type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 1 gets the friend-request layout with agree and refuse buttons. Type 4 gets the
            // help layout. Every other type, including 3 and 8 that pass MsgViewModel's filter,
            // gets the generic layout.
            return when (viewType) {
                1 -> { // 添加好友请求
                    val binding = AddFriendReqMsgBinding.inflate(layoutInflater, parent, false)
                    AddFriendReqViewHolder(binding)
                }
                4 -> { // 好友助力消息
                    val binding = FriendHelpMsgBinding.inflate(layoutInflater, parent, false)
                    FriendHelpViewHolder(binding)
                }
                else -> { // 默认使用普通消息布局
                    val binding = NormalMsgBinding.inflate(layoutInflater, parent, false)
                    NormalMsgViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val msg = viewModel.messages.value!![position]
            // Msg.time is shown as year-month-day hours:minutes in 24-hour form, with the English
            // locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.ENGLISH)
            val formattedTime = dateFormat.format(msg.time)
            when (holder) {
                is AddFriendReqViewHolder -> {
                    val binding = holder.getBinding()
                    binding.item = msg

                    // 解析extras字段
                    val extras = JSONObject(msg.extras!!)
                    // optString returns an empty string for an absent key, so missing sender
                    // fields fall through to the default avatar or the bare username below.
                    val observerNickname = extras.optString("observerNickname")
                    val observerUsername = extras.optString("observerUsername")
                    val observerFigureUrl = extras.optString("observerFigureUrl")
                    // 设置头像图片
                    if (observerFigureUrl.isNotEmpty()) {
                        // Glide.with(activity) ties the image load to this activity's lifecycle.
                        Glide.with(this@MsgActivity)
                            .load(observerFigureUrl)
                            .into(binding.ivHead)
                    } else {
                        binding.ivHead.setImageResource(R.drawable.ic_avater)
                    }
                    val observerId = extras.optString("observerId")
                    // For example, a nickname of "Ann" and a username of "ann01" give
                    // "Ann(ann01)". An empty nickname shows only "ann01".
                    binding.tvName.text = if (observerNickname.isNotEmpty()) {
                        "$observerNickname($observerUsername)"
                    } else {
                        observerUsername
                    }
                    binding.tvTime.text = formattedTime
                    // 设置同意按钮点击事件
                    binding.tvAgree.setOnClickListener { acceptLocationRequest(observerId, msg) }
                    // Both buttons pass observerId and the message id to respondLocationRequest,
                    // with true for agree and false for refuse. On success the view model removes
                    // this row.
                    binding.tvRefuse.setOnClickListener { rejectLocationRequest(observerId, msg) }
                    // Applies the item binding now rather than on the next frame, so a recycled
                    // row never briefly shows the previous message.
                    binding.executePendingBindings()
                }
                is FriendHelpViewHolder -> {
                    val binding = holder.getBinding()
                    binding.item = msg

                    // 解析extras字段
                    val extras = JSONObject(msg.extras!!)
                    val nickname = extras.optString("nickname")
                    val username = extras.optString("username")
                    // optDouble yields NaN when the key is absent or not numeric.
                    val lat = extras.optDouble("lat")
                    val lng = extras.optDouble("lng")
                    val addr = extras.optString("addr")
                    val figureUrl = extras.optString("figureUrl")
                    // 设置头像图片
                    if (figureUrl.isNotEmpty()) {
                        Glide.with(this@MsgActivity)
                            .load(figureUrl)
                            .into(binding.headImage)
                    } else {
                        binding.headImage.setImageResource(R.drawable.ic_avater)
                    }
                    // When lat or lng equals NaN, both the address and the view-location link are
                    // hidden.
                    if(Double.NaN.equals(lat)||Double.NaN.equals(lng)){
                        binding.addressText.visibility = View.GONE
                        binding.viewLocationText.visibility = View.GONE
                    }else{
                        // The view-location link needs only coordinates, but the address also
                        // needs a non-empty addr string.
                        binding.viewLocationText.visibility = View.VISIBLE
                        if (addr.isNotEmpty()) {
                            binding.addressText.visibility = View.VISIBLE
                            binding.addressText.text = addr
                        } else {
                            binding.addressText.visibility = View.GONE
                        }
                    }
                    binding.timeText.text = formattedTime
                    binding.viewLocationText.setOnClickListener {
                        // The listener captures this row's coordinates, so a recycled view opens
                        // the location of the message it currently shows.
                        openLocation(lat,lng)
                    }
                    binding.nameText.text = if (nickname?.isNotEmpty() == true) {
                        "$nickname($username)"
                    } else {
                        username
                    }
                    binding.markAsReadText.setOnClickListener{
                        // Marking as read removes the row once the server confirms.
                        dismissMessage(msg)
                    }
                    binding.executePendingBindings()
                }
                is NormalMsgViewHolder -> {
                    val binding = holder.getBinding()
                    binding.item = msg

                    // 解析extras字段
                    val extras = JSONObject(msg.extras!!)
                    // The layout is shared, so the title and the JSON keys depend on the type.
                    // Type 8 uses nickname, username and figureUrl. Type 3 uses the observed*
                    // keys.
                    when(msg.type){
                        8 ->{//好友删除
                            binding.tvTitle.text = "好友删除"
                            val nickname = extras.optString("nickname")
                            val username = extras.optString("username")
                            val figureUrl = extras.optString("figureUrl")

                            // 设置头像图片
                            if (figureUrl.isNotEmpty()) {
                                Glide.with(this@MsgActivity)
                                    .load(figureUrl)
                                    .into(binding.ivHead)
                            } else {
                                binding.ivHead.setImageResource(R.drawable.ic_avater)
                            }
                            binding.tvName.text = if (nickname?.isNotEmpty() == true) {
                                "$nickname($username)"
                            } else {
                                username
                            }
                        }
                        // A rejected request shows the person who refused, read from the observed*
                        // fields.
                        3 ->{//请求被拒绝
                            binding.tvTitle.text = "请求被拒绝"
                            val nickname = extras.optString("observedNickname")
                            val username = extras.optString("observedUsername")
                            val figureUrl = extras.optString("observedFigureUrl")

                            // 设置头像图片
                            if (figureUrl.isNotEmpty()) {
                                Glide.with(this@MsgActivity)
                                    .load(figureUrl)
                                    .into(binding.ivHead)
                            } else {
                                binding.ivHead.setImageResource(R.drawable.ic_avater)
                            }
                            binding.tvName.text = if (nickname?.isNotEmpty() == true) {
                                "$nickname($username)"
                            } else {
                                username
                            }
                        }
                    }

                    // Time and mark-as-read are set for every type that reaches the generic
                    // layout, including types with no branch above.
                    binding.tvTime.text = formattedTime

                    // 设置标记为已读点击事件
                    binding.tvMarkAsRead.setOnClickListener { dismissNotice(msg) }

                    binding.executePendingBindings()
                }
            }
        }

        // 同意位置请求
        private fun acceptLocationRequest(reqUserId: String, msg: Msg) {
            // The user id comes from the message extras. The message id lets the view model drop
            // the row afterwards.
            viewModel.respondLocationRequest(reqUserId, true,msg.id)
        }

        // 拒绝位置请求
        private fun rejectLocationRequest(reqUserId: String, msg: Msg) {
            viewModel.respondLocationRequest(reqUserId, false,msg.id)
        }

        private fun openLocation(lat:Double,lng:Double){
            // Coordinates travel as the double extras "latitude" and "longitude".
            val intent = Intent(this@MsgActivity, ViewLocationActivity::class.java)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lng)
            ActivityNavigator.startActivitySafely(this@MsgActivity, intent)
        }

        // 标记消息为已读
        private fun dismissMessage(msg: Msg) {
            viewModel.removeMessage(msg.id)
        }

        // 标记通知为已读
        private fun dismissNotice(msg: Msg) {
            // Notices and help messages are dismissed the same way: mark read on the server, then
            // remove locally.
            viewModel.removeMessage(msg.id)
        }
    }

    // 添加好友请求消息的ViewHolder
    private class AddFriendReqViewHolder(private val binding: AddFriendReqMsgBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposes the binding so that onBindViewHolder can fill it after its `is` check.
         */
        fun getBinding(): AddFriendReqMsgBinding {
            return binding
        }
    }

    // 好友助力消息的ViewHolder
    private class FriendHelpViewHolder(private val binding: FriendHelpMsgBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): FriendHelpMsgBinding {
            return binding
        }
    }

    // 通用消息的ViewHolder
    private class NormalMsgViewHolder(private val binding: NormalMsgBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): NormalMsgBinding {
            return binding
        }
    }
}
