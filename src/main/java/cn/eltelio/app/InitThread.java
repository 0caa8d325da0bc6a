package cn.eltelio.app;

/**
 * Probes the hosts one after another with the Init request, off the main thread, since tryHosts
 * sleeps between attempts.
 */
final class InitThread extends Thread {
    final SplashActivity activity;

    InitThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity.tryHosts(activity);
    }
}
