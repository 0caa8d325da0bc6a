/*
 * Submits the daily sign-in on tap and shows a non-cancelable loading dialog that SignInCallback
 * dismisses on every outcome.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.Button;

import unnamed.ApiClient;

final class SignInClickListener
  implements android.view.View.OnClickListener
{

  private final Button button;
  final CheckInView owner;

  SignInClickListener(CheckInView owner, Button button)
  {
    this.owner = owner;
    this.button = button;
  }

  @Override
  public final void onClick(View view)
  {
	  owner.activity.showUncancelableLoading();
	// The button is passed on so the callback can disable it once the check-in is recorded.
	ApiClient.postTaskSyncWithPayload(2, 2L, "", new SignInCallback(this, owner.activity, button));
  }
}
