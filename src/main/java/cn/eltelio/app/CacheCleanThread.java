/*
 * Runs off the UI thread to wipe the activity's web view data. It deletes two named databases,
 * then the cache directory, and on API 19 and above also the app_webview folder under the
 * package's data path.
 */
package cn.eltelio.app;

import android.os.Build;

import com.xd.sdk.utils.FileUtils;

final class CacheCleanThread extends Thread {
    final MainActivity activity;

    CacheCleanThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Failures when deleting the databases are only printed, so the directory cleanup below
        // still runs.
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUtils.deleteDir(this.activity.getCacheDir(), true);
        if (Build.VERSION.SDK_INT >= 19) {
            FileUtils.deleteDir("data/data/" + activity.getPackageName() + "/app_webview", true);
        }
    }
}
