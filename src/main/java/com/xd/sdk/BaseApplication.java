package com.xd.sdk;

import android.app.Application;
import android.content.Context;

import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.L;

import java.io.File;

/** Base of the application: holds the application context and the sdk settings for the sdk's classes. */
public class BaseApplication extends Application {

    public static BaseAppConfig BaseAppConfig = new BaseAppConfig();

    public static String VERSION_NAME;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /** Called by the subclass's onCreate in place of super.onCreate(). */
    public void onCreate(Application app) {
        super.onCreate();
        context = app.getApplicationContext();
        try {
            VERSION_NAME = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            VERSION_NAME = "";
        }
    }

    public void onSetConfig(BaseAppConfig config) {
        BaseAppConfig = config;
        L.setMode(config.Debug);
        if (config.ImageCachedPath != null) {
            new File(config.ImageCachedPath).mkdirs();
        }
    }

    public ImageManager getImageManager() {
        return ImageManager.getInstance();
    }
}
