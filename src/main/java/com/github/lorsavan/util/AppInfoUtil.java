package com.github.lorsavan.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfoUtil {

    /**
     * Whether the app was built debuggable (android:debuggable in its manifest).
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
