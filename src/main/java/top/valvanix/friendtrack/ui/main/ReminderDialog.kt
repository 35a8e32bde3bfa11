/*
 * Shows a fixed-size, non-cancelable reminder dialog that keeps vibrating until its close icon is
 * tapped. remind sets one of two messages, starts a looping vibration, then shows the dialog.
 * onDismissClick stops that vibration and then dismisses, so the vibrator is the state these two
 * methods share.
 */
package top.valvanix.friendtrack.ui.main

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.github.lorsavan.util.AndroidUiUtils
import com.github.zalrefen.dialog.BaseDialog
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.databinding.AlarmClockDialogBinding

class ReminderDialog(
    activity: Activity,
    private val binding: AlarmClockDialogBinding = AlarmClockDialogBinding.inflate(activity.layoutInflater),
): BaseDialog<ReminderDialog>(activity, binding.root, 0) {

    /**
     * On API 31 and later the vibrator comes from VibratorManager; older versions fetch it
     * directly from VIBRATOR_SERVICE. Both use the application context.
     */
    private val vibrator: Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MyApplication.getInstance()
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE).let { it as VibratorManager }
                .defaultVibrator
        } else {
            MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    init {
        setSize(
            AndroidUiUtils.dpToPx(250f),
            AndroidUiUtils.dpToPx(250f)
        )
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            onDismissClick()
        }
    }

    private fun onDismissClick() {
        // Cancel first: nothing else in this class stops the looping pattern, so it would keep
        // running after the dialog closes.
        vibrator.cancel()
        dismiss()
    }

    fun remind(drink: Boolean) {
        binding.tv.text = if (drink) "您该喝水了~" else "您该吃药了~"
        // Start the repeating vibration only when the dialog is not already on screen
        if (!isShowing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Pattern is 300 ms at amplitude 0, then 300 ms at 255. Repeat index 0 loops the
                // whole pattern until cancel() is called. The legacy call below uses the same
                // off/on timing.
                vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(300, 300), intArrayOf(0, 255), 0))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(longArrayOf(300, 300), 0)
            }
        }
        show()
    }

}
