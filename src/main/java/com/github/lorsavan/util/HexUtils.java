package com.github.lorsavan.util;

public class HexUtils {

    /**
     * Two lower-case hex digits of a value from 0 to 255.
     */
    public static String toHex(int value) {
        return String.format("%02x", value);
    }
}
