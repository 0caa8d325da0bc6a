/*
 * Response handler that, on success, marks every record in the shared installed-apps list as
 * checked and writes each one back to the database. The response body is not read, and failures do
 * nothing.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import java.util.Iterator;

import cn.eltelio.zqb.tools.AppDbHelper;
import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.AppUpdate;
import unnamed.ContextResponseHandler;
import unnamed.Record;

final class TaskListCallback extends ContextResponseHandler<AppUpdate[]> {

    TaskListCallback(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    final MainActivity activity;

    @Override
    public final void handleSuccess(Object result) {
        if (RequestParams2.installedApps != null) {
            // Iterates while holding the list's own lock, which CoinSyncCallback and
            // TaskRefreshCallback also take while reordering the list, so their moves cannot
            // interleave with this loop.
            synchronized (RequestParams2.installedApps) {
                Iterator<Record> iterator = RequestParams2.installedApps.iterator();
                while (iterator.hasNext()) {
                    Record record = iterator.next();
                    record.checked = true;
                    AppDbHelper.getInstance().update(record);
                }
            }
        }
    }

    @Override
    public final void onFailure(HttpFailureException e) {
    }
}
