/*
 * Click listener that, on any click, applies the profile captured at construction to the splash
 * activity reached through its owner.
 */
package cn.eltelio.app;

import android.view.View;

import cn.eltelio.zqb.tools.UserProfile;

final class SkipClickListener implements View.OnClickListener {
	final HandleConfigRunnable owner;
	private final UserProfile profile;
	SkipClickListener(HandleConfigRunnable owner, UserProfile profile) {
		super();
		this.owner = owner;
		this.profile = profile;
	}
	  @Override
	  public final void onClick(View view) {
		      SplashActivity.applyConfig(this.owner.owner, this.profile);
		    }
}
