package cn.eltelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.xd.sdk.NetworkChangeReceiver;

import unnamed.ApiClient;

/**
 * On a connected network this forwards to the SDK receiver, ignoring its exceptions, and refreshes
 * IP info. ReceiverService is started on every broadcast, connected or not.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("networkInfo")) {
            NetworkInfo networkInfo = (NetworkInfo) bundle.get("networkInfo");
            if (networkInfo != null && networkInfo.isConnected()) {
            	try {
					NetworkChangeReceiver.onReceive(context, intent);
				} catch (Exception e) {
				}
                ApiClient.fetchIpInfo();
            }
        }

        intent = new Intent(context, ReceiverService.class);
        context.startService(intent);
    }
}
