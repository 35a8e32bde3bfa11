// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.commons.util;

import java.util.UUID;

public final class StringUtils {
    private StringUtils() {
    }

    /** A random UUID without dashes. */
    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
