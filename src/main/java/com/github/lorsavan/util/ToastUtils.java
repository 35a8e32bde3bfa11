/*
 * Shows short toasts with AppHolder's context from any thread, re-posting calls made off the main
 * thread to the main looper first.
 */
package com.github.lorsavan.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.lorsavan.base.AppHolder;

public class ToastUtils {

    /**
     * A short toast; from any thread.
     */
    public static void show(CharSequence message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The re-posted call runs on the main thread, passes the check and shows the toast.
            new Handler(Looper.getMainLooper()).post(() -> show(message));
            return;
        }
        Toast.makeText(AppHolder.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
