/*
 * Static-only: d(msg) passes the constant "friendtrack" and msg to Logger.d, and the private
 * constructor blocks instances.
 */
package com.hc.friendtrack.utils;

import com.github.lorsavan.util.Logger;

/** The old version's debug log, written through the app's Logger. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String msg) {
        Logger.d("friendtrack", msg);
    }
}
