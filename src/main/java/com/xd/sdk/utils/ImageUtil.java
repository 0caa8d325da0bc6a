/*
 * Helpers for image URLs and bitmaps. The URL helpers rewrite a "/0/" path segment into a size
 * directory and read "_W_H" dimensions from a name, while the bitmap helpers convert, round, scale
 * and save bitmaps. Loading from a stream takes two steps: getBitmapOptions picks inSampleSize and
 * fills the ImageLoadTask's outWidth and outHeight, closing the stream when it had to measure
 * bounds. Then scaleBitmap, given a new stream and those options, decodes the image and rescales
 * it to fit the task's target size. Both steps read the task's toWidth, toHeigth and sampleSize.
 */
package com.xd.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.xd.sdk.BaseApplication;
import com.xd.sdk.images.ImageLoadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtil {
    /**
     * Matches the first underscore-separated pair of digit runs, so "photo_640_480.jpg" gives
     * groups "640" and "480"; any later pair in the same string is ignored.
     */
    private static final Pattern sizePattern = Pattern.compile(
            "_(\\d+)_(\\d+)");

    /**
     * 获取大图<br>
     * 低密度用h，高密度用xh
     */
    public static String autoGetLagreThumbnailImageUrl(String url) {
        // Densities of 1 or lower pick the "h" directory and higher ones pick "xh"; ScreenScal
        // caches the density after its first read.
        return ScreenScal.getDensity() <= 1 ? getThumbnailImageUrl(url, "h")
                : getThumbnailImageUrl(url, "xh");
    }

    public static String autoGetLagreThumbnailImageUrl(
            final String url,
            boolean isOriginal) {
        // A null typeDir makes getThumbnailImageUrl return the URL unchanged, which keeps the
        // original-size image.
        if (isOriginal) {
            return getThumbnailImageUrl(url, null);
        }
        return autoGetLagreThumbnailImageUrl(url);
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(BaseApplication.getContext().getResources(),
                bitmap);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // getIntrinsicWidth/Height return -1 for drawables with no intrinsic size, and
        // createBitmap rejects sizes of zero or less, so such a drawable is drawn at 1x1.
        // Opaque drawables get RGB_565 to halve memory; anything else keeps alpha with ARGB_8888.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmap(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        InputStream is = context.getResources().openRawResource(resourceId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static BitmapFactory.Options getBitmapOptions(InputStream is,
            ImageLoadTask imageLoadTask) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A non-negative sampleSize already on the task is used as is; a negative one asks for a
        // value computed from the target size, and with no target the task's sampleSize is reset
        // to 0.
        if (imageLoadTask.sampleSize >= 0) {
            options.inSampleSize = imageLoadTask.sampleSize;
        } else if (imageLoadTask.toWidth > 0 || imageLoadTask.toHeigth > 0) {
            options.inJustDecodeBounds = true;
            // This bounds-only pass reads the stream, so the caller must open a fresh stream for
            // the real decode.
            BitmapFactory.decodeStream(is, new Rect(), options);
            // A side gets a ratio only when its target is set and the image is larger, so a side
            // already within bounds gives 0 and the larger ratio wins; for a 1000x600 image with
            // toWidth 200 and toHeigth 0, sampleWidth is 5 and sampleHeight is 0.
            int sampleWidth = 0;
            int sampleHeight = 0;
            if (imageLoadTask.toWidth > 0 && options.outWidth > imageLoadTask.toWidth) {
                sampleWidth = (int) Math.ceil((double) options.outWidth / imageLoadTask.toWidth);
            }

            if (imageLoadTask.toHeigth > 0 && options.outHeight > imageLoadTask.toHeigth) {
                sampleHeight = (int) Math.ceil((double) options.outHeight / imageLoadTask.toHeigth);
            }
            options.inSampleSize = Math.max(sampleWidth, sampleHeight);
            // Odd ratios above 2 drop by one, so 5 becomes 4 and 3 becomes 2, which keeps the
            // decoded image at or slightly above the target; 0, 1 and 2 stay as they are.
            if (options.inSampleSize % 2 != 0 && options.inSampleSize > 2) {
                options.inSampleSize -= 1;
            }

            imageLoadTask.outHeight = options.outHeight;
            imageLoadTask.outWidth = options.outWidth;
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            options.inJustDecodeBounds = false;
        } else {
            options.inSampleSize = imageLoadTask.sampleSize = 0;
        }
        return options;
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        float roundPx = 12;

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the output to fully transparent, so the corners outside the rounded rectangle
        // stay see-through.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the grey color
        // never shows and serves only as a mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Size getSize(String imageUrl) {
        Size reSize;
        if (imageUrl == null || imageUrl.length() == 0) {
            reSize = Size.empty();
        } else {
            Matcher matcher = sizePattern.matcher(imageUrl);
            if (matcher.find()) {
                reSize = new Size(StringUtils.valueOfInt(matcher.group(1)),
                        StringUtils.valueOfInt(matcher.group(2)));
            } else {
                reSize = Size.empty();
            }
        }
        return reSize;
    }

    public static String getThumbnailImageUrl(String url,
            String typeDir) {
        if (url == null || url.length() == 0 || typeDir == null
                || typeDir.length() == 0) {
            return url;
        }
        // String.replace swaps every "/0/" occurrence, so "a/img/0/b.jpg" with "xh" becomes
        // "a/img/xh/b.jpg"; a URL without that segment comes back unchanged.
        return url.replace("/0/", "/" + typeDir + "/");
    }

    public static boolean isGif(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        return url.toLowerCase().endsWith(".gif");
    }

    public static String saveBitmap(Bitmap bitmap, String targetPath) {
        File tempPath = new File(targetPath);
        FileOutputStream fos = null;
        try {
            // The boolean result is ignored; FileOutputStream truncates an existing file, so an
            // existing path is overwritten.
            tempPath.createNewFile();
            fos = new FileOutputStream(tempPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return targetPath;
        } catch (IOException e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an IOException, so null means that creating, writing or closing the
        // file failed.
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap source, int toWidth, int toHeight) {
        float scaleWidth = (float) toWidth / source.getWidth();
        float scaleHeight = (float) toHeight / source.getHeight();
        // The smaller ratio keeps the aspect ratio and fits both targets: 800x600 into 400x400
        // gives ratios 0.5 and 0.667, so the scale is 0.5 and the result is 400x300.
        float temp = Math.min(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();
        // A zero target on one side lets only the other side limit the result; 800x600 with
        // toWidth 0 and toHeight 300 scales by 0.5 to 400x300.
        if (scaleWidth == 0) {
            matrix.postScale(scaleHeight, scaleHeight);
        } else if (scaleHeight == 0) {
            matrix.postScale(scaleWidth, scaleWidth);
        } else {
            matrix.postScale(temp, temp);
        }

        source = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
        return source;
    }

    /**
     * 获取图片并缩放
     * 
     * @param is 流
     * @param imageLoadTask 任务参数
     */
    public static Bitmap scaleBitmap(final InputStream is,
            final ImageLoadTask imageLoadTask, BitmapFactory.Options options) {
        if (imageLoadTask.isCanceled()) {
            return null;
        }
        Bitmap source = null;

        try {
            source = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }

        if (source == null) {
            L.e("scaleBitmap", "bitmap is null");
            return null;
        }

        // Rescaling happens only when a target is set and neither side already matches it.
        if ((imageLoadTask.toWidth > 0 || imageLoadTask.toHeigth > 0)
                && source.getWidth() != imageLoadTask.toWidth
                && source.getHeight() != imageLoadTask.toHeigth) {
            // Fits the decoded bitmap within the target, enlarging it when the sampled image is
            // smaller than the target.
            return scaleBitmap(source, imageLoadTask.toWidth,
                    imageLoadTask.toHeigth);
        }

        return source;
    }

}
