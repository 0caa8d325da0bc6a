package com.xd.sdk;

/** Settings the application hands to {@link BaseApplication#onSetConfig}. */
public class BaseAppConfig {

    public boolean Debug;

    /** Folder of the image disk cache, ending with "/". */
    public String ImageCachedPath;

    public String CrashLogPath;
}
