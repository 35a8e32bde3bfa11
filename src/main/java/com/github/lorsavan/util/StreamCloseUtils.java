package com.github.lorsavan.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamCloseUtils {

    /**
     * Closes each stream that is not null; the first failure is thrown after all were tried.
     */
    public static void closeAll(Closeable... closeables) throws IOException {
        IOException first = null;
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
                if (first == null) first = e;
            }
        }
        if (first != null) throw first;
    }
}
