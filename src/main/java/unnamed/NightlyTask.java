/*
 * Runs the start-up alarm request when at least two days have passed. The last run time comes from
 * RequestParams2 instead of CooldownTask's preferences.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

import cn.eltelio.zqb.tools.RequestParams2;

/** 距上次执行超过两天时执行，0点到8点之间会等到8点再执行 */
public final class NightlyTask extends CooldownTask {

	public NightlyTask(Context context) {
		super(context);
	}

	@Override
	public long getRemainingTime() {
		long time = RequestParams2.getLastTime();
		long now = System.currentTimeMillis();
		long offTime = 0;
		// Example: last run three days ago and now 03:00 gives a 5 h wait until 08:00, and at
		// 09:00 it gives 0. Within 48 h of the last run, the rest of the 48 h is returned.
		if (now - time > 172800000L) {
			Date date = new Date();
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			long start = date.getTime();
			date.setHours(8);
			date.setMinutes(0);
			date.setSeconds(0);
			long end = date.getTime();
			if (now >= start && now <= end) {
				offTime = end - now;
			} else {
				offTime = 0;
			}
		} else {
			offTime = 172800000L - (now - time);
		}
		return offTime;
	}

	@Override
	public void trigger() {
        ApiClient.postStartUpAlarm(new DecryptedNotifyHandler(this));
		RequestParams2.saveLastTime();
	}
}
