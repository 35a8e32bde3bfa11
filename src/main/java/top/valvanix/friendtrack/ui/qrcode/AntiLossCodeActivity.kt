/*
 * Collects a guardian's name, emergency phone, address and optional remarks through a data-bound
 * view model, and pre-fills them from saved values on open. On confirm, the first blank required
 * field stops the flow with a toast. Otherwise the fields are saved and joined into one text,
 * which is passed to SaveQrCodeActivity to become a QR code.
 */
package top.valvanix.friendtrack.ui.qrcode

import android.content.Intent
import android.os.Bundle
import com.github.lorsavan.util.ToastUtils
import galbedex.lib.ui.BaseBindingActivity
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.AntiLossCodeActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class AntiLossCodeActivity : BaseBindingActivity<AntiLossCodeViewModel, AntiLossCodeActivityBinding>() {
    
    override fun getLayoutId(): Int = R.layout.anti_loss_code_activity
    
    override fun getViewModelClass(): Class<AntiLossCodeViewModel> = AntiLossCodeViewModel::class.java
    
    override fun useLightMode(): Boolean = true
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding.ivBack.setOnClickListener { finish() }
        binding.viewModel = viewModel
        
        // 加载保存的信息
        viewModel.loadSavedInfo()
        
        binding.btnOk.setOnClickListener {
            // 验证必填字段
            if (viewModel.name.value!!.isBlank()) {
                ToastUtils.show("请输入监护人姓名")
                return@setOnClickListener
            }
            if (viewModel.phone.value!!.isBlank()) {
                ToastUtils.show("请输入紧急联系号码")
                return@setOnClickListener
            }
            if (viewModel.address.value!!.isBlank()) {
                ToastUtils.show("请输入联系地址")
                return@setOnClickListener
            }
            
            // 保存信息
            viewModel.saveInfo()
            
            // 跳转到保存二维码页面
            val codeContent = "监护人姓名：${viewModel.name.value}，紧急联系号码：${viewModel.phone.value}，联系地址：${viewModel.address.value}，备注：${if (viewModel.remarks.value!!.isBlank()) "无" else viewModel.remarks.value}"
            // A blank remark is replaced with a fixed placeholder word in the encoded text.
            val intent = Intent(this, SaveQrCodeActivity::class.java)
            intent.putExtra(SaveQrCodeActivity.EXTRA_CODE_CONTENT, codeContent)
            ActivityNavigator.startActivitySafely(this, intent)
        }
    }
}
