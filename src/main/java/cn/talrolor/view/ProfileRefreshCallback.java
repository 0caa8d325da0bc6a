/*
 * Response handler owned by a ShareCallback. On applyConfig it runs the base handling and shows
 * the result in the owner's activity, while handleSuccess(ApiResult) and onFailure have empty
 * bodies.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class ProfileRefreshCallback extends ConfigHandler {
    final ShareCallback owner;

    ProfileRefreshCallback(ShareCallback callback, Context context) {
        super(context);
        owner = callback;
    }

    public final void handleSuccess(ApiResult result) {  }

    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        result.show(owner.owner.activity);
    }

    @Override
    public final void onFailure(HttpFailureException e) {  }
}
