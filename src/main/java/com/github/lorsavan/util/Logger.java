package com.github.lorsavan.util;

import android.util.Log;

/**
 * The libraries' logger: debug lines only when enabled, errors always.
 */
public class Logger {
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /** Logs the prefix in builder followed by msg as an error. */
    public static void appendAndLog(StringBuilder builder, String msg, String tag) {
        e(tag, builder.append(msg).toString());
    }
}
