package com.github.lorsavan.util;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

public class FileUtils {

    /**
     * A byte count in the largest unit that keeps it at 1 or more, e.g. 1536 gives "1.5 KB";
     * the format defaults to two decimals at most.
     */
    public static String formatFileSize(long size, @Nullable DecimalFormat format) {
        DecimalFormat f = format == null ? new DecimalFormat("#.##") : format;
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return f.format(value) + " " + units[unit];
    }

    /**
     * The extension of a file name or path with its leading dot (".png"), or null when it has none.
     */
    @Nullable
    public static String getExtension(String filename) {
        int dot = filename.lastIndexOf('.');
        if (dot < 0 || dot < filename.lastIndexOf('/')) return null;
        return filename.substring(dot);
    }
}
