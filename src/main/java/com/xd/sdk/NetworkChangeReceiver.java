package com.xd.sdk;

import android.content.Context;
import android.content.Intent;

import com.xd.sdk.network.BaseAPI;

/** The sdk's part of a connectivity change: requests start over on the new network. */
public class NetworkChangeReceiver {

    public static void onReceive(Context context, Intent intent) {
        if (BaseAPI.BaseAPIInstance != null) {
            BaseAPI.BaseAPIInstance.resetHttpClient();
        }
    }
}
