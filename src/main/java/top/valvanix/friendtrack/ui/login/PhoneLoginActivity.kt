/*
 * Phone-and-password login screen that wires its view model to the layout and reacts to the
 * model's LiveData. Phone and password changes recompute whether login is enabled, and the loading
 * flag shows or hides one reused dialog. The one-shot login event opens the main screen, then
 * closes the LoginActivity instance tracked by AppHolder and this screen.
 */
package top.valvanix.friendtrack.ui.login

import android.os.Bundle

import androidx.lifecycle.Observer

import com.github.lorsavan.base.AppHolder

import galbedex.lib.ui.LoadingDialog

import galbedex.lib.entity.EventObserver
import galbedex.lib.ui.BaseBindingActivity

import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.PhoneLoginActivityBinding
import top.valvanix.friendtrack.utils.ActivityNavigator

class PhoneLoginActivity : BaseBindingActivity<PhoneLoginViewModel, PhoneLoginActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.phone_login_activity
    }

    override fun getViewModelClass(): Class<PhoneLoginViewModel> {
        return PhoneLoginViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come after super.onCreate, which provides binding, so the layout's binding
        // expressions can reach the view model.
        binding.viewModel = viewModel
        binding.ivBack.setOnClickListener { onBackPressed() }
        viewModel.loginEvent.observe(this, EventObserver {
            // The main screen is started before both login screens are finished, so the task is
            // not left without an activity in between.
            ActivityNavigator.startMain(this@PhoneLoginActivity)
            AppHolder.getInstance().finishActivity(LoginActivity::class.java.name)
            finish()
        })

        // One dialog per onCreate, shown and dismissed as loading changes.
        val loadingDialog = LoadingDialog(this)
        viewModel.phone.observe(this, Observer { viewModel.updateLoginEnabled() })
        viewModel.password.observe(this, Observer { viewModel.updateLoginEnabled() })
        viewModel.loading.observe(this, Observer {
            // Comparing with true treats null like false, so any value other than true dismisses
            // the dialog.
            if (it == true) {
                loadingDialog.setMessage("登录中...")
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        })
    }

}
