/*
 * Asks the MKMP API for the app info and calls back on the main thread once it answers, whatever
 * the outcome.
 */
package com.hc.friendtrack.utils

import android.os.Handler
import android.os.Looper
import galbedex.lib.MKMP
import galbedex.lib.entity.AppInfo
import galbedex.lib.net.callback.RespDataCallback

/**
 * The client's IP geo: the server tells it with the app info (ipGeoRequired), which the app keeps;
 * the callback runs on the main thread once the server has answered (or failed).
 */
object IPGeoUtil {
    fun getClientIpGeo(callback: () -> Unit) {
        MKMP.getInstance().api().getAppInfo(3, true, object : RespDataCallback<AppInfo> {
            override fun onResponse(success: Boolean, code: Int, message: String, data: AppInfo?) {
                // The callback is posted to the main looper because the response may arrive on
                // another thread, and it runs on failure too, so callers must not assume the IP
                // geo is known.
                Handler(Looper.getMainLooper()).post { callback() }
            }
        })
    }
}
