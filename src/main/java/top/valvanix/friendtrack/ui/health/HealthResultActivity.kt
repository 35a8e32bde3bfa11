/*
 * Reads type, height and weight from the launching intent and shows body surface area, BMI and a
 * BMI label. The type index chooses one of three coefficient sets for a linear formula in height
 * and weight. BMI is computed separately and mapped to one of four labels by fixed thresholds. One
 * formatter with at most two decimals renders every number.
 */
package top.valvanix.friendtrack.ui.health

import android.os.Bundle
import java.text.DecimalFormat
import galbedex.lib.ui.BaseSimpleBindingActivity
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.HealthResultActivityBinding

class HealthResultActivity : BaseSimpleBindingActivity<HealthResultActivityBinding>() {

    /**
     * Intent keys shared with HealthActivity, which writes the extras this screen reads.
     */
    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_HEIGHT = "height"
        const val EXTRA_WEIGHT = "weight"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }
        val type = intent.getIntExtra(EXTRA_TYPE, 0) // 0 成年男性
        val height = intent.getFloatExtra(EXTRA_HEIGHT, 0f)
        val weight = intent.getFloatExtra(EXTRA_WEIGHT, 0f)

        var heightTerm: Float
        var weightTerm: Float

        // The pattern "0.##" keeps at least one integer digit and up to two decimals, and drops
        // trailing zeros: 60f shows as "60" and 1.7241 as "1.72".
        val format = DecimalFormat("0.##")
        binding.tvHeight.text = format.format(height)
        binding.tvWeight.text = format.format(weight)


        // Each branch computes heightCoeff × height + weightCoeff × weight − constant, and any
        // type other than 0 or 1 falls to the last set. Example, type 0 with 170 and 60: 1.0319 +
        // 0.762 − 0.0698 = 1.7241, shown as "1.72".
        when (type) {
            0 -> {
                heightTerm = 0.00607f
                weightTerm = 0.0127f
                heightTerm = heightTerm * height
                weightTerm = weightTerm * weight

                val bodySurfaceArea = heightTerm + weightTerm - 0.0698f

                binding.tvBSA.text = format.format(bodySurfaceArea)
            }
            1 -> {
                heightTerm = 0.00586f
                weightTerm = 0.0126f
                heightTerm = heightTerm * height
                weightTerm = weightTerm * weight

                val bodySurfaceArea = heightTerm + weightTerm - 0.0461f

                binding.tvBSA.text = format.format(bodySurfaceArea)
            }
            else -> {
                heightTerm = 0.0061f
                weightTerm = 0.0128f
                heightTerm = heightTerm * height
                weightTerm = weightTerm * weight

                val bodySurfaceArea = heightTerm + weightTerm - 0.1529f

                binding.tvBSA.text = format.format(bodySurfaceArea)
            }
        }

        // Weight × 10000 divided by height twice gives kg/m² when height is in centimetres. For 60
        // kg at 170 cm this is 600000 / 28900 ≈ 20.76, which shows as "20.76" and lands in the
        // 18.5 to 24 branch.
        val BMI = (weight * 10000).div(height).div(height)
        // The bands are half-open: below 18.5, 18.5 up to 24, 24 up to 28, and 28 or more. The
        // lower-bound checks repeat what the earlier branches already exclude.
        if (BMI < 18.5f) {
            binding.tvUnit.text = "偏瘦"
        } else if (BMI >= 18.5f && BMI < 24f) {
            binding.tvUnit.text = "正常"
        } else if (BMI >= 24f && BMI < 28f) {
            binding.tvUnit.text = "偏胖"
        } else {
            binding.tvUnit.text = "肥胖"
        }

        binding.tvBMI.text = format.format(BMI)
    }

    override fun getLayoutId() = R.layout.health_result_activity
    override fun useLightMode() = true
}
