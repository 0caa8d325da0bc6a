/*
 * Keeps the notification and app services running: each start command starts both, and
 * START_STICKY asks the system to recreate this service after it is killed. Between onCreate and
 * onDestroy it listens for their two destroy broadcasts, and on its own destroy it sends a
 * receiver-destroy broadcast.
 */
package cn.eltelio.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.xd.sdk.utils.L;

/**
 * @category 启动通知服务与应用服务，并监听它们的销毁广播
 */
public class ReceiverService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * DestroyReceiver handles the two destroy actions registered in onCreate.
	 */
	private BroadcastReceiver receiver = new DestroyReceiver(this);

	/**
	 * @category 注册销毁广播接收器
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		L.w("ReceiverService onCreate");

		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.eltelio.zqb" + ".apps.destroy");
		filter.addAction("cn.eltelio.zqb" + ".notification.destroy");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {

		L.w("ReceiverService onDestroy");
		unregisterReceiver(receiver);

		sendBroadcast(new Intent("cn.eltelio.zqb" + ".receiver.destroy"));

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startService(new Intent(this, NotificationService.class));
		startService(new Intent(this, AppService.class));
		return Service.START_STICKY; // 使服务被杀后重新启动
	}
}
