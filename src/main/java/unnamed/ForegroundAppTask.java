package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import cn.eltelio.zqb.tools.ForegroundMonitor;

/**
 * Counts how often each app installed through the tasks comes to the front, and reports the
 * counts to the server (ApkLog) once an hour.
 */
public final class ForegroundAppTask extends CooldownTask {

    final LinkedHashMap<String, PackageStat> stats = new LinkedHashMap<String, PackageStat>();

    private final ForegroundCountHandler handler = new ForegroundCountHandler(this);

    public ForegroundAppTask(Context context) {
        super(context);
        ForegroundMonitor.start(context, handler);
    }

    @Override
    public long getRemainingTime() {
        long passed = System.currentTimeMillis() - getLastTime();
        return passed > 3600000L ? 0 : 3600000L - passed;
    }

    @Override
    public void trigger() {
        synchronized (stats) {
            if (!stats.isEmpty()) {
                ApiClient.postApkLog(new ArrayList<PackageStat>(stats.values()), new SilentResponseHandler(getContext()));
                stats.clear();
            }
        }
        saveTime();
    }

    @Override
    public void onReset() {
        ForegroundMonitor.stop(handler);
    }
}
