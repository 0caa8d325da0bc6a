package cn.eltelio.zqb;

import android.view.View;

import cn.eltelio.zqb.tools.UserProfile;

final class SkipClickListener implements View.OnClickListener {
	final SplashContentRunnable owner;
	private final UserProfile profile;
	SkipClickListener(SplashContentRunnable owner, UserProfile profile) {
		super();
		this.owner = owner;
		this.profile = profile;
	}
	  @Override
	  public final void onClick(View view) {
		      SplashActivity.handleConfig(this.owner.owner, this.profile);
		    }
}
