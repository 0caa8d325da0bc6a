package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

import cn.eltelio.zqb.tools.UserProfile;
import unnamed.ContextResponseHandler;

/**
 * Reply of a probed url: the outcome is only logged.
 */
final class UrlCheckHandler extends ContextResponseHandler<UserProfile> {
    final SplashActivity activity;
    private final String url;

    UrlCheckHandler(SplashActivity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void handleSuccess(Object result) {
        L.i(url + " ok");
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        L.e(url, e);
    }
}
