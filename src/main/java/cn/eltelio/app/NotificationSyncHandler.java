/*
 * Handles the server reply for an action on one lock screen item. On success it marks the item
 * disposed. It then suppresses clicks or removes the item, depending on its action type, and posts
 * any server message as a notification that opens the splash screen. A common result with code -2
 * also marks the item disposed, and failures are ignored.
 */
package cn.eltelio.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import cn.eltelio.zqb.tools.LockManager;
import unnamed.ApiResult;
import unnamed.ConfigHandler;
import unnamed.LockTaskItem;

final class NotificationSyncHandler extends ConfigHandler {
    final LockScreenActivity activity;

    NotificationSyncHandler(LockScreenActivity activity, Context context, LockTaskItem lockTaskItem) {
        super(context);
        this.activity = activity;
        this.coin = lockTaskItem;
    }

    private final LockTaskItem coin;

    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        // Marking comes before the switch, so every item is marked disposed whatever its action
        // type.
        LockManager.getInstance().markDisposed(this.coin);
        // Types 21, 5 and 7 call suppressClick, and types 3, 23 and 24 remove the item. Any other
        // type is only marked disposed.
        switch (coin.actionType) {
            case 21:
            case 5:
            case 7:
                LockManager.getInstance().suppressClick();
                break;
            case 3:
            case 23:
            case 24:
                LockManager.getInstance().removeItem(this.coin);
                break;
        }
        // Show the server message as a notification that opens the splash screen
        Context context = this.activity;
        String message = result.message;
        if (!TextUtils.isEmpty(message)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling under the same id before notifying keeps at most one such notification on
            // screen.
            notificationManager.cancel(284280);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setData(Uri.parse(""));
            // FLAG_ACTIVITY_CLEAR_TOP reuses a SplashActivity already in the task and closes the
            // activities above it, instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every notification built here uses request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 268435456);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.ic_launcher).setTicker(message).setWhen(System.currentTimeMillis())
                    .setContentTitle(context.getText(R.string.app_name)).setContentText(message).setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // The icon is set on the built notification as well as through the builder.
            notification.icon = R.drawable.ic_launcher;
            notificationManager.notify(284280, notification);
        }
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        // Only code -2 adds the disposed mark on this path; other codes get just the parent's
        // handling.
        if (result.code == -2) {
            LockManager.getInstance().markDisposed(coin);
            return;
        }
    }

    @Override
    public final void onFailure(HttpFailureException e) {
    }
}
