/*
 * Lists the user's friends from FriendsViewModel in a RecyclerView and controls when
 * AddFriendDialog may open. onCreate wires the buttons and adapter, redraws the whole list on
 * every change to friends, registers for EventBus events and starts the first load. A String event
 * carrying the friend-delete action triggers a reload. Tapping a row passes that friend as JSON to
 * FriendLocationActivity. Opening the add dialog first requires location services. After that,
 * paid-access mode requires VIP status, and otherwise a rewarded ad plays when ads can show.
 */
package top.valvanix.friendtrack.ui.friend

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.MKMP
import galbedex.lib.entity.Friend
import galbedex.lib.helper.AdHelper
import galbedex.lib.ui.BaseBindingActivity
import galbedex.lib.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.FriendItemBinding
import top.valvanix.friendtrack.databinding.FriendsActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator
import top.valvanix.friendtrack.utils.LocationHelper
import dialog.AdLoadingDialog

class FriendsActivity : BaseBindingActivity<FriendsViewModel, FriendsActivityBinding>() {

    /**
     * Lazy creation builds the dialog only on the first add request. That same instance is then
     * reused for the life of the activity.
     */
    private val addFriendDialog by lazy { AddFriendDialog(this) }

    private fun requestAddFriend() {
        // With location services off, the user gets a prompt that can open the system location
        // settings. The method returns without opening the dialog.
        if (!LocationHelper.isLocationEnabled(this)) {
            AlertDialog.Builder(this)
                .setMessage("请先开启位置服务")
                .setPositiveButton("前往开启") { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton("取消", null).show()
            return
        }
        if (LocationHelper.hasPaidAccess()) {
            if (AppUtils.isVip()) {
                addFriendDialog.show()
            } else {
                // A non-VIP user in paid-access mode goes to the pay screen instead of the dialog.
                ActivityNavigator.startPay(this)
            }
        } else {
            if (MKMP.getInstance().canAdShow()) {
                // When the callback gets true, the user sees a toast saying the ad must be watched
                // to the end. When it gets false, the dialog opens.
                AdHelper.loadAndShowRewardVideoAd(this, AdLoadingDialog(this), true, false, false) {
                    if (it) {
                        ToastUtils.show("完整看完广告才能使用此功能")
                    } else {
                        addFriendDialog.show()
                    }
                }
            } else {
                // When no ad can show, the dialog opens with no ad step.
                addFriendDialog.show()
            }
        }
    }


    override fun useLightMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        binding.viewModel = viewModel
        binding.btnAdd.setOnClickListener { requestAddFriend() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = FriendListAdapter()


        // Every change to friends triggers a full redraw. The adapter reads
        // viewModel.friends.value directly and keeps no copy of its own.
        viewModel.friends.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // The check keeps EventBus from registering the same activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The initial load. loadFriends ignores the call if a request is already running.
        viewModel.loadFriends()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here balances the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives every String event on the main thread. Only ACTION_ON_FRIEND_DELETE causes a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        if (AppConstants.ACTION_ON_FRIEND_DELETE == action) {
            viewModel.loadFriends()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.friends_activity
    }

    override fun getViewModelClass(): Class<FriendsViewModel> {
        return FriendsViewModel::class.java
    }

    private inner class FriendListAdapter : RecyclerView.Adapter<FriendViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
            val binding = FriendItemBinding.inflate(layoutInflater, parent, false)
            // The listener is attached once per holder and reads binding.item when clicked. A
            // recycled holder therefore opens the friend bound to it at that moment.
            binding.root.setOnClickListener {
                val intent = Intent(this@FriendsActivity, FriendLocationActivity::class.java)
                // The friend is sent as a Gson JSON string extra under
                // FriendLocationActivity.EXTRA_FRIEND.
                intent.putExtra(FriendLocationActivity.EXTRA_FRIEND, MyApplication.getGson().toJson(binding.item))
                ActivityNavigator.startActivitySafely(this@FriendsActivity, intent)
            }
            return FriendViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            // The !! is reached only for positions below getItemCount. That count is 0 whenever
            // the list is null.
            val item = viewModel.friends.value!![position]
            holder.binding.item = item
            // A null or blank figureUrl shows the bundled placeholder. This also replaces an
            // avatar left on a recycled holder.
            if (!item.figureUrl.isNullOrBlank()) {
                Glide.with(this@FriendsActivity).load(item.figureUrl).into(holder.binding.avatarImage)
            } else {
                holder.binding.avatarImage.setImageResource(R.drawable.ic_avater)
            }
            // Applies the item binding at once, so the row is correct in this layout pass.
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int {
            // A null list counts as empty, both before the first response and after one whose data
            // is null.
            return viewModel.friends.value?.size ?: 0
        }
    }

    private class FriendViewHolder(val binding: FriendItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
