/*
 * Edits two lists of reminder times, one for drinking water and one for taking medicine, each with
 * its own on/off switch. The whole AlarmClockInfo is stored as Gson JSON in MMKV under one key.
 * loadInfo must run before the views are set up, because info is lateinit; it either parses the
 * saved JSON or builds and saves defaults. Each switch or item tap changes info in place and then
 * calls saveInfo. getAlarmClockInfo lets other code read the stored value without opening this
 * screen.
 */
package top.valvanix.friendtrack.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import galbedex.lib.ui.BaseSimpleBindingActivity

import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.AlarmClockActivityBinding
import top.valvanix.friendtrack.databinding.AlarmClockItemBinding
import top.valvanix.friendtrack.entity.AlarmClockInfo

class AlarmClockActivity : BaseSimpleBindingActivity<AlarmClockActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.alarm_clock_activity
    }

    companion object {
        /**
         * Returns null when nothing is stored; unlike loadInfo it builds no defaults, so it gives
         * null until this screen has been opened once.
         */
        fun getAlarmClockInfo(): AlarmClockInfo? {
            val json = MyApplication.mmkv().decodeString(DATA_KEY)
                ?: return null
            return MyApplication.getGson().fromJson(json, AlarmClockInfo::class.java)
        }

        private const val DATA_KEY = "AlarmClockActivity_DATA"
    }

    private lateinit var info: AlarmClockInfo

    private fun loadInfo() {
        val json = MyApplication.mmkv().decodeString(DATA_KEY)
        // A blank string is treated the same as no stored data.
        if (json.isNullOrBlank()) {
            info = AlarmClockInfo()
            // Default reminders every two hours from 6:00 to 22:00
            val items = ArrayList<AlarmClockInfo.Item>()
            val medicineItems = ArrayList<AlarmClockInfo.Item>()
            // 6..22 step 2 yields 6, 8, …, 22: nine items per list, with times such as "6:00" and
            // no leading zero. Each list gets its own Item objects, so enabling one does not
            // affect the other list.
            for (i in 6..22 step 2) {
                items.add(
                    AlarmClockInfo.Item().also { it.time = "$i:00" }
                )
                medicineItems.add(
                    AlarmClockInfo.Item().also { it.time = "$i:00" }
                )
            }
            info.drinkWaterItems.addAll(items)
            info.takeMedicineItems.addAll(medicineItems)
            // Defaults are saved at once, so getAlarmClockInfo returns them from now on.
            saveInfo()
        } else {
            info = MyApplication.getGson().fromJson(json, AlarmClockInfo::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        loadInfo()

        val toggleDrinkWater = binding.toggleDrinkWater.also {
            it.isChecked = info.drinkWater
        }
        val toggleTakeMedicine = binding.toggleTakeMedicine.also {
            it.isChecked = info.takeMedicine
        }
        binding.rvDrinkWater.layoutManager = LinearLayoutManager(this)
        binding.rvTakeMedicine.layoutManager = LinearLayoutManager(this)
        // The adapter holds info's own list, so a click changes info before the callback saves it.
        binding.rvDrinkWater.adapter = AlarmItemAdapter(this, info.drinkWaterItems) {
            saveInfo()
        }
        binding.rvTakeMedicine.adapter = AlarmItemAdapter(this, info.takeMedicineItems) {
            saveInfo()
        }

        // The listeners are attached after isChecked is set, so the initial values do not cause a
        // save.
        toggleDrinkWater.setOnCheckedChangeListener { _, isChecked ->
            info.drinkWater = isChecked
            saveInfo()
        }
        toggleTakeMedicine.setOnCheckedChangeListener { _, isChecked ->
            info.takeMedicine = isChecked
            saveInfo()
        }
    }

    private fun saveInfo() {
        MyApplication.mmkv().encode(DATA_KEY, MyApplication.getGson().toJson(info))
    }

    private class AlarmItemViewHolder(val itemBinding: AlarmClockItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private class AlarmItemAdapter(
        val context: Context,
        val list: List<AlarmClockInfo.Item>,
        val callback: () -> Unit
    ) : RecyclerView.Adapter<AlarmItemViewHolder>() {

        private fun onItemClick(holder: AlarmItemViewHolder, adapter: AlarmItemAdapter, v: View) {
            // The position is read at click time, so it matches the item the holder shows now.
            val position = holder.absoluteAdapterPosition
            // Flips the item, rebinds that row so its checkbox updates, then saves through the
            // callback.
            adapter.list[position].enabled = !adapter.list[position].enabled
            adapter.notifyItemChanged(position)
            adapter.callback()
        }

        override fun onBindViewHolder(holder: AlarmItemViewHolder, position: Int) {
            val item = list[position]
            // One-based label, e.g. position 0 shows "第1次".
            holder.itemBinding.tvIndex.text = "第${position + 1}次"
            holder.itemBinding.tvTime.text = item.time
            holder.itemBinding.chk.isChecked = item.enabled
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmItemViewHolder {
            val holder = AlarmItemViewHolder(
                AlarmClockItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            // The listener is set once when the holder is created, not on each bind.
            holder.itemBinding.root.setOnClickListener { v -> onItemClick(holder, this, v) }
            return holder
        }
    }
}
