/*
 * Collects a height, a weight and a person category, checks them, and opens HealthResultActivity
 * with them as extras. The height and weight text comes from HealthViewModel's LiveData, which the
 * layout binding fills. The category is a local index that a list dialog sets. Tapping OK runs the
 * checks in order and stops at the first failure with a toast.
 */
package top.valvanix.friendtrack.ui.health

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.ui.BaseBindingActivity
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.HealthActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class HealthActivity : BaseBindingActivity<HealthViewModel, HealthActivityBinding>() {

    override fun getLayoutId() = R.layout.health_activity

    override fun getViewModelClass() = HealthViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Index of the chosen category, 0 until the dialog picks one. Both click lambdas capture
        // it, so OK always sends the latest choice.
        var type = 0
        binding.itemType.setOnClickListener {
            // Dialog positions 0, 1 and 2 become the type extra, and HealthResultActivity picks
            // its coefficient set by the same indexes.
            val items = arrayOf("成年男性", "成年女性", "未成年人")

            AlertDialog.Builder(this)
                    .setItems(items) { _, which ->
                        type = which
                        binding.tvType.text = items[which]
                    }
                    .show()
        }
        binding.btnOk.setOnClickListener {
            val height = viewModel.height.value

            if (height.isNullOrBlank()) {
                ToastUtils.show("请输入身高")
                return@setOnClickListener
            }
            val weight = viewModel.weight.value

            if (weight.isNullOrBlank()) {
                ToastUtils.show("请输入体重")
                return@setOnClickListener
            }

            // Blank input was rejected above; text that is no number counts as 0 and is refused below.
            val heightNumber = viewModel.height.value!!.toFloatOrNull() ?: 0f
            val weightNumber = viewModel.weight.value!!.toFloatOrNull() ?: 0f
            // Example: "abc" parses to null, becomes 0f and is refused here, while "170" passes as
            // 170f.
            if (heightNumber <= 0) {
                ToastUtils.show("请输入正确的身高")
                return@setOnClickListener
            }
            if (weightNumber <= 0) {
                ToastUtils.show("请输入正确的体重")
                return@setOnClickListener
            }

            // Height and weight travel as Float extras, which the result screen reads back with
            // getFloatExtra under the same keys.
            val intent = Intent(this, HealthResultActivity::class.java)
                    .putExtra(HealthResultActivity.EXTRA_TYPE, type)
                    .putExtra(HealthResultActivity.EXTRA_HEIGHT, heightNumber)
                    .putExtra(HealthResultActivity.EXTRA_WEIGHT, weightNumber)
            ActivityNavigator.startActivitySafely(this, intent)
        }
    }

    override fun useLightMode() = true
}
