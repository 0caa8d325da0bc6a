package cn.talrolor.view;

import android.view.View;

/**
 * Opens search from the task page. The clicked view is not looked at.
 */
final class TaskSearchClickListener
  implements View.OnClickListener
{
  final AppTaskView owner;

  TaskSearchClickListener(AppTaskView paramAppTaskView)
  {
    this.owner = paramAppTaskView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.activity.openSearch();
  }
}
