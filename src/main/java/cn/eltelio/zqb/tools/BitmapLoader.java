package cn.eltelio.zqb.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes drawable bitmaps in a given pixel format, whole or scaled to a size.
 */
public final class BitmapLoader {

    public static Bitmap decodeResource(Resources resources, int resId, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    public static Bitmap decode(Resources resources, int resId, Bitmap.Config config) {
        return decodeResource(resources, resId, config);
    }

    /** Null when the resource is no bitmap or the size is empty. */
    public static Bitmap decodeScaled(Resources resources, int resId, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = decodeResource(resources, resId, config);
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
