/*
 * Deferred task that hands a record to the detail page if that page is on top when the task runs.
 * It acts only when it was built with visible set to true.
 */
package cn.eltelio.app;

import android.view.View;

import cn.talrolor.view.AppDetailLayout;

import unnamed.Record;

final class ScrollRunnable implements Runnable {
    final MainActivity activity;

    ScrollRunnable(MainActivity mainActivity, boolean z, Record record)

    {
        this.activity = mainActivity;
        this.visible = z;
        this.coin = record;
    }

    private final boolean visible;

    private final Record coin;

    @Override
    public final void run() {
        if (visible) {
            // The top child is read at run time, not at construction, so it may differ from the
            // page that was on top when this task was created.
            View childAt = activity.containerLayout.getChildAt(activity.containerLayout.getChildCount() - 1);
            if ((childAt instanceof AppDetailLayout)) {
                ((AppDetailLayout) childAt).onDownloadEvent(this.coin);
            }
        }
    }
}
