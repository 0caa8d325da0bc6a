/*
 * Cooldown task with a 20-minute interval. trigger logs the time and, when the network is down,
 * stops without saving the time, so the next check retries at once. Otherwise it loads lock data
 * from the server if RequestParams2 enables it, then saves the time.
 */
package unnamed;

import android.content.Context;

import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.L;

import java.sql.Date;

import cn.eltelio.zqb.tools.LockManager;
import cn.eltelio.zqb.tools.RequestParams2;

public final class ReportTask extends CooldownTask {
    public ReportTask(Context context) {
        super(context);
    }

    @Override
    public long getRemainingTime() {
        long last = getLastTime();
        long now = System.currentTimeMillis();
        // Example: 5 minutes after the last run gives 15 minutes (900000 ms), and after more than
        // 20 minutes it gives 0.
        long value = now - last > 1200000L ? 0 : 1200000L - (now - last);
        return value;
    }

    @Override
    public void trigger() {
        L.w("" + new Date(System.currentTimeMillis()).toString());
        if (!DeviceUtils.isNetworkAvailable()) {
            L.w("网络不通，中止");
            return;
        }
        
        if (RequestParams2.isLockEnabled()) {
            LockManager.getInstance().loadFromServer();
        }
        saveTime();
    }
}
