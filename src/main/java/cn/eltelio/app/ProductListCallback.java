/*
 * HTTP callback for an array of TaskItem2. For a non-empty result on a fresh start, with no
 * version update and no guide pending, it waits for MainActivity's startup check and then posts a
 * task resume if no popup or pending task is present. It then moves each installed-app Record
 * whose package matches a task's first package name to the front of RequestParams2.installedApps,
 * marking it loaded and storing the task id in timestamp.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ContextResponseHandler;
import unnamed.Record;
import unnamed.TaskItem2;

final class ProductListCallback extends ContextResponseHandler<TaskItem2[]>
{
    ProductListCallback(MainActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void handleSuccess(Object obj)
    {
        TaskItem2[] taskItems = (TaskItem2[])obj;
        // A null or empty array skips everything, including the installed-app update.
        if(taskItems != null && taskItems.length > 0)
        {
            if(!MainActivity.restoredFromState && !RequestParams2.isVersionUpdated() && !RequestParams2.shouldShowGuide())
            {
                // wait until the activity has finished its startup check
                while(!activity.checkDone) 
                    try
                    {
                        Thread.sleep(100L);
                    }
                    catch(InterruptedException interruptedexception)
                    {
                        interruptedexception.printStackTrace();
                    }
                // The resume goes through runOnUiThread, so it runs on the main thread whichever
                // thread delivers this callback.
                if(!activity.hasPopup && activity.pendingTasks.size() == 0)
                    activity.runOnUiThread(new ProductListRetryTask(this));
            }
            if(RequestParams2.installedApps != null)
            {
                // Locking the list itself serializes this reordering with any other code that
                // synchronizes on the same list object.
                synchronized(RequestParams2.installedApps)
                {
                    for(TaskItem2 taskitem2 : taskItems)
                    {
                        for(Record record : RequestParams2.installedApps)
                        {
                            // Only packageNames[0] is compared, so every task must carry at least
                            // one package name.
                            if(record.packageName.equals(taskitem2.packageNames[0]))
                            {
                                record.loaded = true;
                                record.timestamp = taskitem2.taskId;
                                // Removing and reinserting inside the for-each is possible only
                                // because the loop breaks right after; taking another step of the
                                // iterator would throw ConcurrentModificationException. Example:
                                // [A, B, C] with a task matching C becomes [C, A, B].
                                RequestParams2.installedApps.remove(record);
                                RequestParams2.installedApps.add(0, record);
                                break;
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onFailure(HttpFailureException httpfailureexception)
    {
        // A failure is only printed, and activity state is left unchanged.
        httpfailureexception.printStackTrace();
    }

    final MainActivity activity;
}
