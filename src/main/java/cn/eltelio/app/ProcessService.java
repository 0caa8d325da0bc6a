package cn.eltelio.app;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.eltelio.zqb.tools.FloatingTimer;
import cn.eltelio.zqb.tools.ForegroundMonitor;

// 体验界面延迟计时 
public class ProcessService extends Service {
	/**
	 * ForegroundMonitor reports foreground changes through this handler from onCreate until
	 * onDestroy.
	 */
	private Handler handler = new ProcessCheckHandler(this);
	private FloatingTimer tracker;
	String packageName;
	
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        // 监控foreground变化
    	ForegroundMonitor.start(this,handler);
    	
        startForeground(1, new Notification());
    }

    @Override
    public void onDestroy() {
    	ForegroundMonitor.stop(this.handler);
        if (this.tracker != null) {
        	this.tracker.hide();
            this.tracker = null;
        }
        stopForeground(true);
        super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
        	// packageName is updated on every command. The timer takes experienceTime and infoText
        	// only from the first command, and later commands just show it again.
        	String packageName = intent.getStringExtra("packageName");
        	int experienceTime = intent.getIntExtra("experienceTime",0);
        	this.packageName = packageName;
        	String infoText = intent.getStringExtra("infoText");
        	if (tracker==null)
        		tracker = new FloatingTimer(this,experienceTime, infoText);
        	tracker.show();
        }
        // START_STICKY lets the system restart the service with a null intent, which leaves the
        // timer as it is.
        return START_STICKY;
    }

}
