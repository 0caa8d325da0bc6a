/*
 * Schedules the app-update and pay-notice requests through CooldownTask. trigger posts both
 * requests and stamps the run time at once, so the next wait counts from when they were posted,
 * not from when a reply arrives.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

/** 每天10：00-22：00期间距上次执行超过1小时就能执行一次，而晚上会等到第二天10：00才能执行 */
public final class HourlyTask extends CooldownTask {

	public HourlyTask(Context context) {
		super(context);
	}

	@Override
	public long getLastTime() {
		return super.getLastTime();
	}

	@Override
	public long getRemainingTime() {
		long time = super.getLastTime();
		long now = System.currentTimeMillis();
		long offTime = 0;
		// Example: at 23:00 with the last run 90 minutes ago, end is 22:00 today, so the wait is
		// 22:00 + 12 h − 23:00 = 11 h, reaching 10:00. Twenty minutes after a run, the wait is 40
		// minutes.
		if (now - time > 3600000L) {
			Date date = new Date();
			date.setHours(10);
			date.setMinutes(0);
			date.setSeconds(0);
			long start = date.getTime();
			date.setHours(22);
			date.setMinutes(0);
			date.setSeconds(0);
			long end = date.getTime();
			if (now >= start && now <= end) {
				offTime = 0;
			} else if (now < start) {
				offTime = start - now;
			} else if (now > end) {
				offTime = end + 3600000 * 12 - now;
			}
		} else {
			offTime = 3600000L - (now - time);
		}
		return offTime;
	}

	@Override
	public void trigger() {
        ApiClient.postUpdate(new AppListHandler(this, getContext()));
        ApiClient.postPayNotice(new NotificationHandler(this, getContext()));

		saveTime();
	}
}
