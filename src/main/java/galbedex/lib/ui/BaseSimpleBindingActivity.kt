/*
 * Sets up the window's system UI from three overridable switches, then inflates the layout through
 * data binding. onCreate reads the current visibility flags and ORs in the chosen ones. It writes
 * them back once and only then sets the content. A subclass must call super.onCreate before it
 * touches binding.
 */
package galbedex.lib.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An activity whose content is the data binding of [getLayoutId], bound to its lifecycle.
 */
abstract class BaseSimpleBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    /** Content drawn under a transparent status bar. */
    open fun useTransparentStatusBar(): Boolean = false

    /** Content over the whole screen, with no status bar. */
    open fun useFullScreenMode(): Boolean = false

    /** Dark status bar icons. */
    open fun useLightMode(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting from the decor view's current flags keeps any bits already set; each switch
        // only adds bits and never clears them.
        var flags = window.decorView.systemUiVisibility
        if (useTransparentStatusBar()) {
            window.statusBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (useFullScreenMode()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (useLightMode()) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // With the activity as lifecycle owner, LiveData used in the layout's expressions updates
        // the views while the activity is started.
        binding.lifecycleOwner = this
    }
}
