/*
 * Response handler for the password-change request sent by PasswordChangeClickListener. Each
 * override closes the progress dialog. applyConfig also shows the result, and onFailure runs the
 * base failure handling without adding a toast of its own.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class PasswordChangeCallback extends ConfigHandler {
    final PasswordChangeClickListener owner;

    PasswordChangeCallback(PasswordChangeClickListener passwordChangeView, Context context) {
        super(context);
        owner = passwordChangeView;
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        owner.owner.mainActivity.dismissProgress();
        super.handleCommonResult(result);
    }

    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        owner.owner.mainActivity.dismissProgress();
        result.show(owner.owner.mainActivity);
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        super.onFailure(e);
        owner.owner.mainActivity.dismissProgress();
    }
}
