package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;
import kf156.application.MyApplication;
import unnamed.ApiClient;
import unnamed.ContextResponseHandler;

/**
 * Reply of one host's Init. The first host that answers becomes the api host and its profile the
 * user's; a device that has not registered yet is offered the register form first. When the last
 * host fails too, the splash goes on without a profile.
 */
final class HostCheckHandler extends ContextResponseHandler<UserProfile> {
    final SplashActivity activity;
    private final String host;

    HostCheckHandler(SplashActivity activity, Context context, String host) {
        super(context);
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void handleSuccess(Object result) {
        if (activity.hostSuccess || result == null) {
            return;
        }
        SplashActivity.markHostSuccess(activity);
        ApiClient.setBaseHost(host);
        RequestParams2.saveHost();
        UserProfile profile = (UserProfile) result;
        MyApplication.tools = profile;
        if (!RequestParams2.hasDeviceCache()) {
            SplashActivity.dispatchConfig(activity, profile);
        } else {
            SplashActivity.applyConfig(activity, profile);
        }
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        L.e(e);
        String[] hosts = activity.hostUrls;
        if (!activity.hostSuccess && host.equals(hosts[hosts.length - 1])) {
            SplashActivity.handleEmptyConfig(activity);
        }
    }
}
