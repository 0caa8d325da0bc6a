/*
 * Dialog button handler bound to one activity and one task; any button other than positive or
 * negative does nothing.
 */
package cn.eltelio.app;

import android.content.DialogInterface;
import android.content.Intent;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.TaskItem2;

/**
 * Positive clears the stored experience, ends its countdown and continues the queue. Negative
 * starts this task's app.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogClickListener(MainActivity mainActivity, TaskItem2 taskItem) {
        this.activity = mainActivity;
        this.coin = taskItem;
    }

    private final TaskItem2 coin;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            RequestParams2.clearExperience();
            // Stopping ProcessService comes before checkDownloadQueue, so the queue is checked
            // only after the experience is cleared.
            activity.stopService(new Intent(activity, ProcessService.class));
            activity.checkDownloadQueue();
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            activity.startApp(this.coin);
        }
    }
}
