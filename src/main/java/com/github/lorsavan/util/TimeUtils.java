/*
 * Tells whether later lies 0 to minutes × 60,000 ms after earlier, both ends included; with 5
 * minutes, 0 and 300000 it gives true.
 */
package com.github.lorsavan.util;

public class TimeUtils {

    /**
     * Whether the later time (ms) falls within this many minutes after the earlier one.
     */
    public static boolean checkInterval(int minutes, long earlier, long later) {
        long elapsed = later - earlier;
        return elapsed >= 0 && elapsed <= minutes * 60_000L;
    }
}
