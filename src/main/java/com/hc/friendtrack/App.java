/*
 * Static bridge to MyApplication's companion instance; getContext returns the same object typed as
 * a Context, so it is the application context.
 */
package com.hc.friendtrack;

import android.content.Context;

import top.valvanix.friendtrack.MyApplication;

/** The old version's application accessors, pointed at the running application, MyApplication. */
public final class App {
    private App() {
    }

    public static MyApplication getInstance() {
        return MyApplication.Companion.getInstance();
    }

    public static Context getContext() {
        return getInstance();
    }
}
