/*
 * Emergency screen that offers a help number to dial and a looping alarm sound. onCreate loads the
 * number from MMKV, defaulting to "110". The number can be edited in an input dialog that saves
 * it, and it is passed to the dialer. onCreate also prepares a looping MediaPlayer and records the
 * current music volume. toggleAlarm raises that stream to maximum while playing and puts the
 * recorded level back when stopping. onDestroy releases the player and restores the volume again.
 */
package top.valvanix.friendtrack.ui.main

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.github.lorsavan.util.AndroidUiUtils
import galbedex.lib.ui.BaseSimpleBindingActivity
import top.valvanix.friendtrack.MyApplication
import top.valvanix.friendtrack.R
import top.valvanix.friendtrack.databinding.PhoneNumEdittextBinding
import top.valvanix.friendtrack.databinding.WarningActivityBinding

class WarningActivity : BaseSimpleBindingActivity<WarningActivityBinding>() {

    private var player: MediaPlayer? = null

    /**
     * Lazy, so the system service lookup waits until first use, after the activity context is
     * attached.
     */
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // Music stream volume before the alarm raised it; -1 until it has been read
    private var savedVolume = -1

    /**
     * Dial target, replaced by the stored value in onCreate and by a confirmed edit in the dialog.
     */
    private var helpPhone = "110"

    override fun getLayoutId(): Int = R.layout.warning_activity

    override fun useLightMode(): Boolean = true

    private fun onCloseClick() {
        finish()
    }

    private fun showPhoneDialog() {
        val etBinding = PhoneNumEdittextBinding.inflate(layoutInflater)
        val et = etBinding.root
        et.setText(helpPhone)
        et.setSelection(helpPhone.length)
        val horizontalPadding = AndroidUiUtils.dpToPx(10f)
        val verticalPadding = AndroidUiUtils.dpToPx(20f)
        et.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        AlertDialog.Builder(this)
            .setTitle("设置求救电话")
            .setView(et)
            .setPositiveButton("确定") { _, _ ->
                val phone = et.text.toString()
                // Blank input is ignored, leaving the label, the stored value and helpPhone
                // unchanged.
                if (phone.isNotBlank()) {
                    binding.tvCallHelp.text = "拨打${phone}求救"
                    MyApplication.mmkv().encode(HELP_PHONE_KEY, phone)
                    helpPhone = phone
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun dialPhone() {
        // ACTION_DIAL opens the dialer prefilled, for example with "tel:110", without placing the
        // call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$helpPhone")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun toggleAlarm() {
        // The button label is the only on/off state. When it reads the start text, the alarm
        // starts and the label switches. Any other label takes the stop branch.
        if (binding.tvPlayAlarm.text == "开启警报") {
            binding.tvPlayAlarm.text = "停止警报"
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                AudioManager.FLAG_PLAY_SOUND
            )
            player!!.start()
        } else {
            binding.tvPlayAlarm.text = "开启警报"
            if (player!!.isPlaying)
                player!!.pause()
            // Pausing and rewinding to 0 makes the next start replay from the beginning instead of
            // resuming.
            player!!.seekTo(0)
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                savedVolume,
                AudioManager.FLAG_PLAY_SOUND
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { onCloseClick() }
        helpPhone = MyApplication.mmkv().decodeString(HELP_PHONE_KEY) ?: "110"
        binding.tvCallHelp.text = "拨打${helpPhone}求救"
        binding.tvModifyHelpNum.setOnClickListener {
            showPhoneDialog()
        }
        binding.tvCallHelp.setOnClickListener {
            dialPhone()
        }
        player = MediaPlayer.create(this, R.raw.heavy_alarm)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        player!!.setAudioAttributes(audioAttributes)
        player!!.isLooping = true
        // Read before any toggle, so this holds the user's own level, not the maximum the alarm
        // sets.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.tvPlayAlarm.setOnClickListener {
            toggleAlarm()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from the isPlaying check or stop is swallowed, so release and the volume
        // restore below still run.
        try {
            if (player?.isPlaying == true)
                player!!.stop()
        } catch (_: Exception) {

        }
        player?.release()
        player = null
        // Skips the restore while the volume was never read and is still -1.
        if (savedVolume >= 0)
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                savedVolume,
                AudioManager.FLAG_PLAY_SOUND
            )
    }

    companion object {
        /**
         * MMKV key under which the edited help number is saved and read back.
         */
        private const val HELP_PHONE_KEY = "help_phone_num"
    }
}
