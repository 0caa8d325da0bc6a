package cn.eltelio.zqb.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks every second which app is in front and, when that changes, sends its package name to each
 * started handler (Message.obj). It looks while at least one handler is started.
 */
public final class ForegroundMonitor implements Runnable {

    private static final ArrayList<Handler> handlers = new ArrayList<Handler>();

    private static ForegroundMonitor instance;

    private final ActivityManager activityManager;

    private final Handler timer = new Handler(Looper.getMainLooper());

    private String lastPackage;

    private ForegroundMonitor(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static synchronized void start(Context context, Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
        if (instance == null) {
            instance = new ForegroundMonitor(context.getApplicationContext());
            instance.timer.post(instance);
        }
    }

    public static synchronized void stop(Handler handler) {
        handlers.remove(handler);
        if (handlers.isEmpty() && instance != null) {
            instance.timer.removeCallbacks(instance);
            instance = null;
        }
    }

    @Override
    public void run() {
        String packageName = null;
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
                    break;
                }
            }
        }
        synchronized (ForegroundMonitor.class) {
            if (packageName != null && !packageName.equals(lastPackage)) {
                lastPackage = packageName;
                for (Handler handler : handlers) {
                    handler.obtainMessage(0, packageName).sendToTarget();
                }
            }
            if (instance == this) {
                timer.postDelayed(this, 1000);
            }
        }
    }
}
