/*
 * Response handler for share activity logs. All three hooks are empty and none calls super, so the
 * reply, the common result and a failure are all ignored.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class ShareCallback extends ConfigHandler {
    final ShareListener listener;

    ShareCallback(ShareListener shareListener, Context context) {
        super(context);
        this.listener = shareListener;
    }

    @Override
    public final void applyConfig(ApiResult result) {
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
    }

    @Override
    public final void onFailure(HttpFailureException e) {
    }
}
