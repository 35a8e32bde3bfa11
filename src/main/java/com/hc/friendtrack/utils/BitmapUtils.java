/*
 * Scales a bitmap to an exact width and height with filtering, without keeping its aspect ratio.
 */
package com.hc.friendtrack.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /** The bitmap scaled to the given width and height in px. */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
