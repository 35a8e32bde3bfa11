/*
 * Reads the three fields of an Alipay reply out of the raw map once, in the constructor, and keeps
 * them immutable for the getters.
 */
package com.hc.friendtrack.utils;

import java.util.Map;

/** Alipay's answer to payV2: its resultStatus, result and memo. */
public class PayResult {
    private final String resultStatus, result, memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and so does a key the map lacks, because
        // Map.get returns null for it.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
