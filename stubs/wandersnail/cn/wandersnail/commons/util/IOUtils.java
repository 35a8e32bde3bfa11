// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.commons.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
    private IOUtils() {
    }

    /** Closes each, ignoring nulls and failures. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            try {
                if (c != null) c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
