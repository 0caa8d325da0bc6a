/*
 * Back-button handler for the check-in page that asks the owning activity to remove that page from
 * its child pages.
 */
package cn.talrolor.view;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

  final CheckInView owner;

  BackClickListener(CheckInView owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
	  owner.activity.removeChildPage(owner);
  }
}
