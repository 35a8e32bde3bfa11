/*
 * Streams a bitmap as full-quality JPEG into the output stream that LocationHelper opens for the
 * file name.
 */
package com.hc.friendtrack.utils.qr;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

import top.valvanix.friendtrack.utils.LocationHelper;

/** Saves images to the phone's gallery. */
public class ImageUtil {
    /** Writes the bitmap as a JPEG under the app's folder in Pictures; false when it cannot be written. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        // Try-with-resources closes the stream when done; a null stream is not closed and yields
        // false.
        try (OutputStream out = LocationHelper.INSTANCE.openImageOutputStream(context, "", fileName)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // If close throws after a successful compress, this catch still turns the result into
            // false.
            return false;
        }
    }
}
