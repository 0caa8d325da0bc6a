/*
 * Callback for a lock screen request whose only effect, on success, is marking the right guide as
 * shown.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class LockScreenRefreshHandler extends ConfigHandler {
    final LockScreenActivity activity;

    LockScreenRefreshHandler(LockScreenActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void applyConfig(ApiResult result) {
        // super.applyConfig is not called, so the parent's success handling does not run.
        RequestParams2.markRightGuideShown();
    }

    /**
     * Both of these empty overrides leave the common result and the failure without any action.
     */
    @Override
    public final void handleCommonResult(ApiResult result) {
    }

    @Override
    public final void onFailure(HttpFailureException e) {
    }
}
