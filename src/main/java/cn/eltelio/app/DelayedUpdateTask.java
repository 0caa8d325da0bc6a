/*
 * Runnable that replays up to two task clicks on MainActivity: first one converted from a stored
 * LockTaskItem, then one built from the stored long. Each part is skipped when its input is null
 * or zero, so two, one or no handleTaskClick calls happen, always in that order.
 */
package cn.eltelio.app;

import unnamed.LockTaskItem;
import unnamed.TaskItem2;

final class DelayedUpdateTask
    implements Runnable
{
    DelayedUpdateTask(MainActivity activity, LockTaskItem lockTaskItem, long l)
    {
        this.activity = activity;
        orders = lockTaskItem;
        delayMillis = l;
    }

    @Override
    public final void run()
    {
        if(orders != null)
            activity.handleTaskClick(MainActivity.toTaskItem(orders));
        if(delayMillis != 0L)
        {
            // The long held in delayMillis becomes the taskId of a fresh TaskItem2 with adType 0.
            TaskItem2 taskItem2 = new TaskItem2();
            taskItem2.adType = 0;
            taskItem2.taskId = delayMillis;
            activity.handleTaskClick(taskItem2);
        }
    }

    final MainActivity activity;
    private final LockTaskItem orders;
    private final long delayMillis;
}
