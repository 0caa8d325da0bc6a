/*
 * Handles the server reply to a completed-share report: applyConfig runs the base handling and
 * then shows the result on the home view's activity, while the success and failure hooks do
 * nothing.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class ShareRewardCallback extends ConfigHandler {

    ShareRewardCallback(ShareResultListener listener, Context context) {
        super(context);
        this.shareListener = listener;
    }

    public final void handleSuccess(ApiResult res) {
    }

    @Override
    public final void applyConfig(ApiResult res) {
        super.applyConfig(res);
        res.show(shareListener.homeView.activity);
    }

    @Override
    public final void onFailure(HttpFailureException e) {
    }

    final ShareResultListener shareListener;
}
