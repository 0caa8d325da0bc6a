/*
 * Broadcast receiver for the lock screen. Each time tick refreshes the shown time, and closing
 * system dialogs for the home key finishes the activity.
 */
package cn.eltelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xd.sdk.utils.L;

final class TimeTickReceiver extends BroadcastReceiver {

    TimeTickReceiver(LockScreenActivity activity) {
        this.activity = activity;
    }

    final LockScreenActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        L.i(intent.toString());
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            activity.updateTime();
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            // Only the reason value homekey calls finishSafely; any other reason is ignored.
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason)) {
                activity.finishSafely();
            }
        }
    }
}
