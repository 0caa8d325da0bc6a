package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.eltelio.zqb.tools.AppDbHelper;

/** Counts one hit for an app of the tasks each time it comes to the front (Message.obj its package). */
final class ForegroundCountHandler extends Handler {
    final ForegroundAppTask owner;

    ForegroundCountHandler(ForegroundAppTask owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String packageName = (String) msg.obj;
        Record record = AppDbHelper.getInstance().findByPackage(packageName);
        if (record == null) {
            return;
        }
        synchronized (owner.stats) {
            PackageStat stat = owner.stats.get(packageName);
            if (stat == null) {
                stat = new PackageStat();
                stat.packageName = packageName;
                stat.taskName = record.title;
                owner.stats.put(packageName, stat);
            }
            stat.hitCount++;
        }
    }
}
