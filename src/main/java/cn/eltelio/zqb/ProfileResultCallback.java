package cn.eltelio.zqb;

import cn.eltelio.zqb.tools.UserProfile;
import cn.talrolor.view.ResultListener;

final class ProfileResultCallback implements ResultListener {
	final SplashContentRunnable owner;
	ProfileResultCallback(SplashContentRunnable owner) {
		super(); 
		this.owner = owner;
	}
	@Override
	public final void onResult(UserProfile profile) {
	      if (profile == null) {
	    	  SplashActivity.showError(this.owner.owner, "数据异常，请重试");
	      } else {
	    	  owner.owner.dirtyConfig = true;
	    	  owner.owner.userInfo.phone = profile.userId;
	          SplashActivity.handleConfig(owner.owner, profile);
	      }
	    }
}
