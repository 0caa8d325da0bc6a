package cn.talrolor.view;

import android.view.View;

/**
 * Removes the owning task page from the activity, whatever view was clicked.
 */
final class CancelClickListener
  implements View.OnClickListener
{
  final AppTaskView owner;

  CancelClickListener(AppTaskView paramAppTaskView)
  {
    this.owner = paramAppTaskView;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.owner.activity.removeChildPage(this.owner);
  }
}
