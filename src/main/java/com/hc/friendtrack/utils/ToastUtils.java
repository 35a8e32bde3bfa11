/*
 * Shows short toasts through one reused Toast built with the Context given to init, which must run
 * before any show call. A new message replaces the text of that toast and shows it; a repeated
 * message is shown again.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast utils.
 */
public class ToastUtils {

    private static Context mContext;
    private static Toast toast;
    private static long oneTime;
    private static long twoTime;
    private static String oldMsg;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * toast.
     *
     * @param resId String R.string.xxx
     */
    public static void showToast(int resId) {
        showToast(mContext.getString(resId));
    }

    /**
     * toast.
     *
     * @param msg String
     */
    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {
                // Since oneTime is set to twoTime after every call, this compares with the
                // previous call and reshows the same text unless both calls fall in the same
                // millisecond.
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }
}
