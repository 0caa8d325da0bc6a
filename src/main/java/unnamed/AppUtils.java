package unnamed;

import android.media.MediaScannerConnection;

import com.xd.sdk.BaseApplication;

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
}
