/*
 * Turns the decrypted reply to NightlyTask's start-up alarm request into a status-bar
 * notification. Its custom RemoteViews layout shows the text, and tapping it opens SplashActivity.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.eltelio.app.SplashActivity;

import cn.eltelio.app.R;

final class DecryptedNotifyHandler extends DecryptedHandler {
    final NightlyTask owner;

    DecryptedNotifyHandler(NightlyTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleDecrypted(String data) {
        // Empty text posts no notification.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        NightlyTask task = this.owner;

        Context context = task.getContext();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long time = System.currentTimeMillis();
        Notification notification = new Notification(R.drawable.ic_launcher, "挣钱吧", time);
        // AUTO_CANCEL removes the notification once it is tapped, and DEFAULT_ALL turns on the
        // default sound, vibration and lights.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        Intent intent = new Intent(task.getContext(), SplashActivity.class);
        PendingIntent pendingIntent
                = PendingIntent.getActivity(context, 0, intent, 0);
        notification.contentIntent = pendingIntent;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.remoteview);
        notification.contentView.setTextViewText(R.id.remoteText, data);
        // Id 1 is also used by NotificationHandler, so a new notice from either handler replaces
        // the one already shown.
        int id = 1;
        manager.notify(id, notification);
    }
}
