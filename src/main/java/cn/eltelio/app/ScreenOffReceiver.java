package cn.eltelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.eltelio.zqb.tools.LockManager;
import cn.eltelio.zqb.tools.RequestParams2;

/**
 * When the screen goes off, the lock screen with the task offers is put in front, so it is what
 * the user sees on turning the screen on; unless the user switched it off in the settings.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
	final AppService service;

	ScreenOffReceiver(AppService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (RequestParams2.isLockEnabled() && LockManager.getInstance().shouldLock()) {
			Intent lockIntent = new Intent(service, LockScreenActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(lockIntent);
		}
	}
}
