/*
 * Broadcast receiver that reads an int extra named type and, only for type 5, opens an empty task
 * on the main activity.
 */
package cn.eltelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TypeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TypeReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra reads as -1 and, like any value other than 5, does nothing.
        switch (intent.getIntExtra("type", -1)) {
            case 5:
                activity.openEmptyTask();
                return;
            default:
                return;
        }
    }
}
