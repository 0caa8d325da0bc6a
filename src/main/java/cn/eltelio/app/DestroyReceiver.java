package cn.eltelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DestroyReceiver extends BroadcastReceiver {
	final ReceiverService owner;
	DestroyReceiver(ReceiverService owner) { 
		super();
		this.owner = owner;
	}
	  @Override
	  public final void onReceive(Context context, Intent intent) {
	      String action = intent.getAction();
	      if ("cn.eltelio.zqb.apps.destroy".equals(action)) {
	        Intent appIntent = new Intent(context, AppService.class);
	        context.startService(appIntent);
	      } else if ("cn.eltelio.zqb.notification.destroy".equals(action)) {
	        Intent notificationIntent = new Intent(context, NotificationService.class);
	        context.startService(notificationIntent);
	      }
	    }
}
