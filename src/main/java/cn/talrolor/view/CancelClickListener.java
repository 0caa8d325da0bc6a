/*
 * Removes the owning AppTaskView from its activity's child pages when the attached view is
 * clicked.
 */
package cn.talrolor.view;

import android.view.View;

final class CancelClickListener
  implements View.OnClickListener
{
  final AppTaskView owner;

  CancelClickListener(AppTaskView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    this.owner.activity.removeChildPage(this.owner);
  }
}
