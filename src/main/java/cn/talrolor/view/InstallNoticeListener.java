package cn.talrolor.view;

import android.content.DialogInterface;

import com.xd.sdk.download.AppDownloadManager;

import java.util.ArrayList;

import unnamed.TaskItem2;

/**
 * "体验拿金币" downloads the offered tasks; "不要奖励了" only closes the offer.
 */
final class InstallNoticeListener implements DialogInterface.OnClickListener {
    final HomePageView owner;
    private final ArrayList<TaskItem2> tasks;

    InstallNoticeListener(HomePageView owner, ArrayList<TaskItem2> tasks) {
        this.owner = owner;
        this.tasks = tasks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            for (TaskItem2 task : tasks) {
                AppDownloadManager.addTask(task);
            }
        }
        dialog.dismiss();
    }
}
