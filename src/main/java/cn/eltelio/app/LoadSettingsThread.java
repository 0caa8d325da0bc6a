package cn.eltelio.app;

import cn.eltelio.zqb.tools.RequestParams2;

/**
 * Loads the installed-app records on its own thread while InitThread probes the hosts.
 */
final class LoadSettingsThread extends Thread {
    final SplashActivity activity;

    LoadSettingsThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestParams2.initInstalledApps(activity);
    }
}
