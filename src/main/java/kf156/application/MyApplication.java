/*
 * Application entry point that builds the SDK config before applying it. With external storage it
 * uses zqb/ with cache, log and app subfolders; otherwise it uses the private cache directory. The
 * choice is recorded in cacheOnExternal. It then starts stats, the image disk cache and a
 * DaemonThread.
 */
package kf156.application;

import android.os.Environment;

import cn.eltelio.zqb.tools.UserProfile;

import com.xd.sdk.BaseAppConfig;
import com.xd.sdk.BaseApplication;
import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.utils.FileUtils;
import com.xd.sdk.utils.L;

import java.io.File;

import unnamed.ImageDiskCache;
import unnamed.StatsReporter;

public class MyApplication extends BaseApplication {
    public static boolean cacheOnExternal = true;
    public static UserProfile tools;

    @Override
    public void onCreate() {
        super.onCreate(this);
        BaseAppConfig config = new BaseAppConfig();
        config.Debug = false;
        if (FileUtils.hasExternalStorage()) {
            // 若 /zqb/ 已是一个文件则删除
            File oldLogDict = new File(Environment.getExternalStorageDirectory()
                    + "/zqb/");
            // A plain file at this path would keep the zqb/ subdirectories from being created, so
            // it is deleted and the result of the delete is logged.
            if (oldLogDict.exists() && oldLogDict.isFile()) {
                L.w("zqb文件删除成功 " + oldLogDict.delete());
            }
            cacheOnExternal = true;
            config.ImageCachedPath = Environment.getExternalStorageDirectory()
                    + "/zqb/cache/";
            config.CrashLogPath = Environment.getExternalStorageDirectory()
                    + "/zqb/log/";
            AppDownloadManager.init(Environment.getExternalStorageDirectory()
                    + "/zqb/app/");
        } else {
            cacheOnExternal = false;
            String path = getCacheDir().getPath();
            config.ImageCachedPath = path + "/zqb/cache/";
            // Here crash logs go straight into the cache directory, not into a log subfolder.
            config.CrashLogPath = path;
            AppDownloadManager.init(path + "/");
        }
        // The config is applied only after every path in it has been set.
        super.onSetConfig(config);
        L.setMode(false);
        StatsReporter.init();
        StatsReporter.start();
        // The disk image cache always lives in internal files storage, whatever cacheOnExternal
        // says.
        ImageDiskCache.setCacheDir(getFilesDir().getPath() + "/img/");
        getImageManager();
        // The daemon is started last, after config and stats are in place.
        new DaemonThread(this).start();
    }

}
