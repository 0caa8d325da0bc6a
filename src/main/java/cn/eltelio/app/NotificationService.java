package cn.eltelio.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;

import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.utils.L;

import java.util.ArrayList;

import unnamed.CooldownTask;
import unnamed.ForegroundAppTask;
import unnamed.HourlyTask;
import unnamed.NightlyTask;
import unnamed.ReportTask;
import unnamed.UpdateChecker;

// 循环运行周期任务的后台服务
public class NotificationService extends Service implements Runnable {
	/**
	 * Sleep length in ms that the worker loop last chose. It is written from the worker thread.
	 */
	public static long nextWaitTime;  // next waitTime get by NotificationService 
	private boolean stopped = false;
	private ArrayList<CooldownTask> jobs = new ArrayList<CooldownTask>();
	
	/**
	 * Null tasks and duplicates (by equals) are skipped.
	 */
	private void addJob(CooldownTask task) {
		if (task!=null && !jobs.contains(task))
			jobs.add(task);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		L.w("NotificationService onCreate");
        this.stopped = false;
		
        addJob(new HourlyTask(this));
        // NightlyTask is not scheduled on the first launch.
        if (!RequestParams2.isFirstLaunch())
        	addJob(new NightlyTask(this));
        addJob(new UpdateChecker(this));
        addJob(new ReportTask(this));
        addJob(new ForegroundAppTask(this));
        new Thread(this).start();
	}

	@Override
	public void onDestroy() {
		L.w("NotificationService onDestroy");
        // The worker checks this flag only after waking from its current sleep.
        stopped = true;
        for (CooldownTask task : jobs) {
        	task.onReset();
        }
        jobs.clear();
        jobs = null;
        // ReceiverService starts the service again on this broadcast.
        sendBroadcast(new Intent("cn.eltelio.zqb.notification.destroy"));
        super.onDestroy();
	}

	@Override
	public void run() {
		try {
            for (int i=0;i<jobs.size();i++)
            	L.w(jobs.get(i).getClass().getName());
            // Sleeps until the soonest task is due. Overdue tasks that are offline are not
            // triggered, but their wait still counts, so a wait of zero or less becomes one
            // minute.
            while (!stopped && jobs.size() > 0) {
                long minTime = Long.MAX_VALUE;

                for (CooldownTask t : jobs) {
                	// 计算剩余等待时间
                    long waitTime = t.getRemainingTime();
                    // 立即触发过期的任务
                    if (waitTime <= 0 && t.isOnline()) {
                        t.trigger();
                        // 重新计算等待时间
                        waitTime = t.getRemainingTime();
                    }
                    
                    L.w(t.getClass().getName() + " waitTime=" + waitTime);
                    if (waitTime < minTime) {
                        minTime = waitTime;
                    }
                }

                if (minTime <= 0) {
                	// 设置不合理
                    minTime = DateUtils.MINUTE_IN_MILLIS;
                }

                L.w("waitTime=" + minTime);
                nextWaitTime = minTime;
                Thread.sleep(minTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when stopped, when jobs is empty, or after an exception; in every case the
        // service stops itself.
        this.stopSelf();
	}
}
