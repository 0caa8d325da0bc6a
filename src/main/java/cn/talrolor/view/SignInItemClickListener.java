/*
 * Opens the task detail page for a tapped grid cell, taking the cell's TaskItem from the adapter
 * and passing its id to the main activity.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.AdapterView;

import unnamed.TaskItem;

final class SignInItemClickListener implements AdapterView.OnItemClickListener
{
    SignInItemClickListener(SignInView signInView)
    {
        this.signInView = signInView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
        int position, long id)
    {
        // 获取对象
        TaskItem item = (TaskItem) parent.getItemAtPosition(position);
        // 任务详情
        signInView.activity.showTaskInfo(item.id);
    }

    final SignInView signInView;
}
