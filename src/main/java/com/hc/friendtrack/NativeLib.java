/*
 * Loads the native library once, when the class is first used, and declares three native methods
 * that are implemented in it.
 */
package com.hc.friendtrack;

import android.content.Context;

import androidx.annotation.NonNull;

public class NativeLib {

    static {
        System.loadLibrary("native-lib");
    }

    public static native boolean initialize(@NonNull Context context);
    public static native String getEmailPassword();
    public static native String[] getClientInfo();
}
