/*
 * A single static helper that adds the translucent-status window flag to the given activity.
 */
package com.hc.friendtrack.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Status bar helpers. */
public class StatusBarUtil {
    /** Lets the screen draw under a translucent status bar. */
    public static void setTranslucent(Activity activity) {
        // addFlags leaves the window's other flags as they were.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
