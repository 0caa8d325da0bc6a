package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.xd.sdk.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** App-wide helpers. */
public class AppUtils {

    /** Lets the media scanner see a file that the app wrote. */
    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(BaseApplication.getContext(), new String[] {path}, null, null);
    }

    /** True once the activity is finishing or destroyed: no dialog is shown on it then. */
    public static boolean isActivityGone(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The file path behind a picked image: a file Uri's path, or the media store's data column. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The content behind a picked Uri; null when it can't be opened. */
    public static InputStream openUriStream(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the package is installed on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts an activity; from a context that is no activity it starts in a new task. */
    public static void startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the url in the device's browser. */
    public static void openInBrowser(Context context, String url) {
        startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The bitmap as JPEG bytes in memory, so available() gives the whole size. */
    public static InputStream compressToStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** Shows the drawable in grey tones, or in its colours again. */
    public static void setGrayscale(Drawable drawable, boolean gray) {
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            drawable.clearColorFilter();
        }
    }

    /**
     * Decodes the image file subsampled by powers of two until it fits maxWidth x maxHeight; with
     * fit, the result is then scaled down to lie within those bounds. Null when it can't be read.
     */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight, boolean fit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !fit || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** Puts the text on the clipboard and says so. */
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /** The launcher and the system's own screens: being there doesn't count as leaving a task's app. */
    public static boolean isIgnoredPackage(Context context, String packageName) {
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        return "android".equals(packageName) || "com.android.systemui".equals(packageName)
                || home != null && packageName.equals(home.activityInfo.packageName);
    }
}
