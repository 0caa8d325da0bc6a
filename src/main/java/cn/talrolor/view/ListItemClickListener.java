/*
 * Opens the task at the clicked list position. The position indexes the owner's galleryAdapter,
 * and the item it returns is passed to HomePageView.openTask.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.AdapterView;

import unnamed.TaskItem2;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageView owner;

    ListItemClickListener(HomePageView owner1) {
        owner = owner1;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        TaskItem2 task = (TaskItem2) owner.galleryAdapter.getItem(arg2);
        HomePageView.openTask(owner, task);
    }
}
