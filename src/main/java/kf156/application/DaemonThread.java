/*
 * Background thread that passes the application-wide context to DaemonLoader.start;
 * MyApplication.onCreate creates and starts one.
 */
package kf156.application;

import cn.eltelio.zqb.coreapp.daemon.DaemonLoader;

final class DaemonThread extends Thread {
    final MyApplication application;

    DaemonThread(MyApplication application) {
        super();
        this.application = application;
    }

    public final void run() {
        DaemonLoader.start(MyApplication.getContext());
    }
}
