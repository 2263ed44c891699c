/*
 * Loads an image file scaled down by a power of two, so that the result stays at least the
 * requested width and height. A first, bounds-only decode reads the image's size before the real
 * decode.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapUtil {
    public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    private static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // The loop doubles while both halved sides still meet the request. For a 4000x3000
            // image and a 1000x750 request: at 1, 2000 and 1500 fit, so 2; at 2, 1000 and 750 fit,
            // so 4; at 4, 375 is below 750, so it stops at 4 and yields 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
