/*
 * Forwards each click on a view that uses this listener to the owning AppTaskView's myClick
 * dispatcher.
 */
package cn.talrolor.view;

import android.view.View;

final class AppTaskClickListener
  implements View.OnClickListener
{
  /**
   * The page whose myClick receives the clicks.
   */
  final AppTaskView owner;

  AppTaskClickListener(AppTaskView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.myClick(view);
  }
}
