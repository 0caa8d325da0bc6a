/*
 * Opens the activity's search when the attached view is clicked; it reaches the activity through
 * the AppTaskView it holds.
 */
package cn.talrolor.view;

import android.view.View;

final class TaskSearchClickListener
  implements View.OnClickListener
{
  /**
   * The page whose activity runs the search.
   */
  final AppTaskView owner;

  TaskSearchClickListener(AppTaskView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.activity.openSearch();
  }
}
