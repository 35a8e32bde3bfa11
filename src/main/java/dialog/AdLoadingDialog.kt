/*
 * Adapts the library's LoadingDialog to the ad router's ILoadingDialog by passing show and dismiss
 * straight through.
 */
package dialog

import android.app.Activity
import com.github.router.ad.ILoadingDialog
import galbedex.lib.ui.LoadingDialog
import top.valvanix.friendtrack.R

/**
 * The dialog shown while an ad loads: the library's loading dialog with its own line of text.
 */
class AdLoadingDialog(activity: Activity) : ILoadingDialog {
    /**
     * The message text is read once, when the wrapper is built.
     */
    private val dialog = LoadingDialog(activity).setMessage(activity.getString(R.string.ad_loading))

    override fun show() {
        dialog.show()
    }

    override fun dismiss() {
        dialog.dismiss()
    }
}
