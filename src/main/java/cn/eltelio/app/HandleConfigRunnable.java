package cn.eltelio.app;

import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;
import cn.talrolor.view.RegisterView;

final class HandleConfigRunnable implements Runnable {
	final SplashActivity owner;
	private final UserProfile user;
	HandleConfigRunnable(SplashActivity owner, UserProfile user) {
		super();
		this.owner = owner;
		this.user = user;
	}
	@Override
	public final void run() {
	      ProfileResultCallback callback = new ProfileResultCallback(this);
	      RegisterView v = new RegisterView(owner, RequestParams2.internalTest);
	      UserProfile u = this.user;
	      if (u != null) {
	    	  SkipClickListener skipListener = new SkipClickListener(this, user);
	          v.setSkipListener(skipListener);
	      }
	      v.setup(callback, null, true);
	      owner.setContentView(v);
	    }
}
