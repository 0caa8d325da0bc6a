/*
 * Handles the pay-notice reply that HourlyTask posts. The body parses as NoticeData through the
 * generic argument and is logged. When code is 1 and the message is non-empty, it becomes a
 * status-bar notification that opens SplashActivity. A parsed error body goes through the base
 * handleCommonResult, and failures without one are ignored.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.eltelio.app.SplashActivity;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

import cn.eltelio.app.R;

final class NotificationHandler extends ContextResponseHandler<NoticeData> {
    final HourlyTask owner;

    NotificationHandler(HourlyTask owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
    }

    @Override
    public void handleSuccess(Object o) {
        // The cast holds because ResponseHandler resolves NoticeData from this class's generic
        // superclass.
        NoticeData data = (NoticeData) o;
        if (data != null) {
            L.i(data.code + " " + data.message);
        } else {
            L.i("response is null");
        }
        // The message is HTML and is rendered into a Spanned, so markup such as font tags shows as
        // styled text in the RemoteViews layout.
        if (data != null && !TextUtils.isEmpty(data.message) && data.code == 1) {
            Spanned message = Html.fromHtml(data.message);
            HourlyTask task = this.owner;
            Context context = task.getContext();

            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            long time = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.ic_launcher, "挣钱吧", time);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_ALL;
            Intent intent = new Intent(task.getContext(), SplashActivity.class);
            PendingIntent pendingIntent
                    = PendingIntent.getActivity(context, 0, intent, 0);
            notification.contentIntent = pendingIntent;
            notification.contentView = new RemoteViews(context.getPackageName(), R.layout.remoteview);
            notification.contentView.setTextViewText(R.id.remoteText, message);
            int id = 1;
            // DecryptedNotifyHandler posts under the same id 1, so each notice replaces whatever
            // notification from either handler is showing.
            manager.notify(id, notification);
        }
    }

    @Override
    public void onFailure(HttpFailureException t) {
    }

}
