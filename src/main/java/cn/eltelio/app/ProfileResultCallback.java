/*
 * Receives a loaded user profile for the splash screen. A null profile shows a retry error;
 * otherwise the config is flagged dirty, the profile's userId is stored as userInfo.url, and the
 * profile is applied.
 */
package cn.eltelio.app;

import cn.eltelio.zqb.tools.UserProfile;
import cn.talrolor.view.ResultListener;

final class ProfileResultCallback implements ResultListener {
	final HandleConfigRunnable owner;
	ProfileResultCallback(HandleConfigRunnable owner) {
		super(); 
		this.owner = owner;
	}
	@Override
	public final void onResult(UserProfile profile) {
	      if (profile == null) {
	    	  SplashActivity.showError(this.owner.owner, "数据异常，请重试");
	      } else {
	    	  owner.owner.dirtyConfig = true;
	    	  owner.owner.userInfo.url = profile.userId;
	          SplashActivity.applyConfig(owner.owner, profile);
	      }
	    }
}
