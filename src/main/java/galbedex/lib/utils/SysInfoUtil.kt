/*
 * Reads the device's Android ID from secure settings and passes it straight to the callback,
 * synchronously on the calling thread.
 */
package galbedex.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object SysInfoUtil {
    /** Hands the device's Android ID (null when it has none) to [callback]. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDevUniqueId(context: Context, callback: (String?) -> Unit) {
        callback(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
    }
}
