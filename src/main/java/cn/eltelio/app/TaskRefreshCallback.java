/*
 * Response handler for a list of app updates. Holding the shared installed-apps lock, it first
 * marks every record checked and saves it. Then, for each update, it attaches the update to the
 * record with the same package name and moves that record to the front. Exceptions are printed and
 * swallowed.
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

final class TaskRefreshCallback extends ContextResponseHandler<AppUpdate[]> {
    TaskRefreshCallback(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;

    }

    final MainActivity activity;

    @Override
    public final void handleSuccess(Object result) {
        AppUpdate[] appUpdates = (AppUpdate[]) result;
        try {
            if (RequestParams2.installedApps != null) {
                synchronized (RequestParams2.installedApps) {
                    if (RequestParams2.installedApps != null) {
                        for (Record record : RequestParams2.installedApps) {
                            record.checked = true;
                            AppDbHelper.getInstance().update(record);
                        }
                        if (appUpdates != null) {
                            // Later updates end up nearer the front. With [A, B, C] and updates
                            // for C and then A, the list becomes [C, A, B] and then [A, C, B].
                            for (AppUpdate appUpdate : appUpdates) {
                                Iterator<Record> iterator = RequestParams2.installedApps.iterator();
                                while (iterator.hasNext()) {
                                    Record record = iterator.next();
                                    if (record.packageName.equals(appUpdate.packageName)) {
                                        record.owner = appUpdate;
                                        // Removing and inserting change the list, so the break has
                                        // to follow before the iterator is used again. An update
                                        // with no matching record changes nothing.
                                        RequestParams2.installedApps.remove(record);
                                        RequestParams2.installedApps.add(0, record);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(HttpFailureException e) {
    }
}
