/*
 * Reports a repeat tap: returns true when at most 500 ms have passed since the last accepted call,
 * a time shared by all callers.
 */
package com.hc.friendtrack.utils;

import android.os.SystemClock;

/**
 * 设置重复点击时间
 */

public class ClickUtils {
    private static long mLastClickTime;
    private static final int SPACE_TIME = 500;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // A rejected call leaves the stored time unchanged, so the 500 ms window counts from the
        // last accepted call.
        if (time - mLastClickTime <= SPACE_TIME) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
}
