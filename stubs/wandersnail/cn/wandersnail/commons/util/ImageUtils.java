// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** Decodes the file, scaled down by powers of two to about the size given (0 or less: any); null if it is no image. */
    public static Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0 && (o.outWidth / (sample * 2) >= maxWidth || o.outHeight / (sample * 2) >= maxHeight)) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    /** Writes the bitmap to the file in the format and quality; false when it fails. */
    public static boolean toFile(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
