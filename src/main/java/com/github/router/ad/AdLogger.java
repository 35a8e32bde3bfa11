/*
 * Passes d and e on to Logger under the fixed tag; enabled is only stored and returned, and
 * neither d nor e checks it, so messages are logged whatever it says.
 */
package com.github.router.ad;

import com.github.lorsavan.util.Logger;

/**
 * Logger handed to the platform plugins: the libraries' logger under one tag; enabled tells the
 * SDKs whether to log too.
 */
public class AdLogger {
    private final String tag;
    private final boolean enabled;

    public AdLogger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void d(String msg) {
        Logger.d(tag, msg);
    }

    public void e(String msg) {
        Logger.e(tag, msg);
    }
}
