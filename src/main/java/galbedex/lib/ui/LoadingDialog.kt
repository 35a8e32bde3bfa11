/*
 * Shows a non-cancelable-by-outside-touch progress dialog with a changeable message, sized from
 * the screen width. setMessage returns the dialog so calls can be chained before show.
 */
package galbedex.lib.ui

import android.app.Activity
import android.widget.TextView
import com.github.lorsavan.util.AndroidUiUtils
import com.github.zalrefen.dialog.BaseDialog
import galbedex.lib.R

/**
 * 等待进度对话框
 */
class LoadingDialog(activity: Activity) : BaseDialog<LoadingDialog>(activity, R.layout.basemodule_loading_dialog, 0) {

    private val messageView: TextView = contentView.findViewById<TextView>(R.id.tv)!!

    init {
        // Width is 80% of the screen, so 1080 px gives 864; height is a fixed 80 dp converted to
        // pixels.
        setSize((AndroidUiUtils.getScreenWidth() * 0.8).toInt(), AndroidUiUtils.dpToPx(80f))
        setCanceledOnTouchOutside(false)
    }

    /**
     * A null message clears the text.
     */
    fun setMessage(message: CharSequence?): LoadingDialog {
        this.messageView.setText(message)
        return this
    }

}
