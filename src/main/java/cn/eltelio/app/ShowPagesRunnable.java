/*
 * Builds a fresh pager adapter for the given lock screen items and installs it on both the
 * activity and its view pager. It then jumps to the first page without animation and starts
 * automatic switching.
 */
package cn.eltelio.app;

import java.util.List;

import unnamed.LockTaskItem;

final class ShowPagesRunnable implements Runnable {
    final LockScreenActivity activity;

    ShowPagesRunnable(LockScreenActivity lockScreenActivity,
                      List<LockTaskItem> lockTaskItems) {
        this.activity = lockScreenActivity;
        this.items = lockTaskItems;
    }

    private final List<LockTaskItem> items;

    @Override
    public final void run() {
        // Without a view pager nothing is built, so the existing adapter and auto switching stay
        // as they were.
        if (activity.viewPager != null) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(activity);
            adapter.setItems(this.items);
            activity.adapter = adapter;
            activity.viewPager.setAdapter(adapter);
            activity.viewPager.setCurrentItem(0, false);
            activity.startAutoSwitch();
        }
    }
}
