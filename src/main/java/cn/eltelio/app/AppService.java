package cn.eltelio.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.xd.sdk.utils.L;

/**
 * @category 锁屏服务：屏幕关闭时准备锁屏任务界面
 */
public class AppService extends Service {

	private BroadcastReceiver receiver = new ScreenOffReceiver(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		L.w("AppService onCreate");
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		L.w("AppService onDestroy");
		unregisterReceiver(receiver);
		// ReceiverService starts the service again on this broadcast.
		sendBroadcast(new Intent("cn.eltelio.zqb.apps.destroy"));
		super.onDestroy();
	}
}
