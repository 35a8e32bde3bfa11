/*
 * Forwards error logs to a shared logger through one static entry point; the private constructor
 * blocks instances.
 */
package com.hc.friendtrack.jpush;

/** The old version's error log, written through the app's Logger. */
public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String msg) {
        com.github.lorsavan.util.Logger.error(tag, msg);
    }
}
