/*
 * Gson fills the map from the config JSON; it stays null when the answer has none.
 */
package com.hc.friendtrack.net.res;

/** The app config: name to value (e.g. isVerification "1"). */
public class ConfigRes {
    private java.util.Map<String, String> resultMap;

    public java.util.Map<String, String> getResultMap() {
        return resultMap;
    }
}
