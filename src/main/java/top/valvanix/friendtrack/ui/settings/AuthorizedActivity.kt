/*
 * Shows the users who have been given location access by this account, and lets the user revoke
 * that access for one of them. The activity passes its ViewModel to the layout binding. It
 * attaches an inner adapter that reads the ViewModel's authorizedList directly instead of keeping
 * its own copy, and it redraws every row whenever that LiveData changes. Revoking goes through a
 * confirmation dialog and then the ViewModel. The shortened list reaches the adapter through the
 * same observer.
 */
package top.valvanix.friendtrack.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import galbedex.lib.ui.BaseBindingActivity
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.AuthorizeItemBinding
import top.valvanix.friendtrack.databinding.AuthorizedActivityBinding

class AuthorizedActivity : BaseBindingActivity<AuthorizedViewModel, AuthorizedActivityBinding>() {

    private inner class AuthorizedAdapter : RecyclerView.Adapter<AuthorizeViewHolder>() {

        /**
         * The click listener is attached once, when the holder is created. It reads binding.item
         * only at click time, so a recycled holder always revokes the user it is showing at that
         * moment.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorizeViewHolder {
            val binding = AuthorizeItemBinding.inflate(layoutInflater, parent, false)
            binding.tvDelete.setOnClickListener {
                AlertDialog.Builder(this@AuthorizedActivity).setMessage("确定要取消此用户的定位授权吗？")
                    .setPositiveButton("确定") { _, _ ->
                        viewModel.removeAuthorized(binding.item!!.id!!)
                    }
                    .setNegativeButton("取消", null).show()
            }
            return AuthorizeViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // Before the first load finishes, or after a failed load that returned null data, the
            // value is null and the list shows zero rows.
            return viewModel.authorizedList.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: AuthorizeViewHolder, position: Int) {
            // This is only called for positions below getItemCount, which is 0 while the value is
            // null, so the value is present here.
            val item = viewModel.authorizedList.value!![position]
            holder.binding.item = item
            if (!item.figureUrl.isNullOrBlank()) {
                Glide.with(this@AuthorizedActivity).load(item.figureUrl).into(holder.binding.iv)
            } else {
                holder.binding.iv.setImageResource(R.drawable.ic_avater)
            }
            // Applies the new item to the row's bound views right away, so the row does not show
            // the previous item's data until the next frame.
            holder.binding.executePendingBindings()
        }

    }

    /**
     * The observer refreshes the whole list instead of sending item-level changes, which is why
     * this lint warning is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = viewModel

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = AuthorizedAdapter()
        viewModel.authorizedList.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        // This is called after the observer is registered, so the first result is certain to reach
        // the adapter.
        viewModel.loadAuthorizedList()
    }

    override fun getLayoutId(): Int {
        return R.layout.authorized_activity
    }

    override fun getViewModelClass(): Class<AuthorizedViewModel> {
        return AuthorizedViewModel::class.java
    }

    override fun useLightMode(): Boolean {
        return true
    }

    private class AuthorizeViewHolder(val binding: AuthorizeItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
