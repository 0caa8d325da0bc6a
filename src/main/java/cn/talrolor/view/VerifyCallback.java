/*
 * Handles the reply to the verify dialog's confirm request. owner.owner is the RegisterView that
 * opened the dialog. Each override hides its progress dialog, applyConfig shows the result with
 * the activity, and failure shows a retry toast.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class VerifyCallback extends ConfigHandler {
    VerifyCallback(Context context, VerifyDialogClickListener listener) {
        super(context);
        owner = listener;
    }

    private final VerifyDialogClickListener owner;

    @Override
    public final void handleCommonResult(ApiResult result) {
        owner.owner.hideProgress();
        super.handleCommonResult(result);
    }

    @Override
    public final void applyConfig(ApiResult msgBoxResult) {
        owner.owner.hideProgress();
        msgBoxResult.show(owner.owner.activity);
    }

    @Override
    public final void onFailure(HttpFailureException ex) {
        owner.owner.hideProgress();
        UIUtils.showToast("网络错误，请重试");
    }
}
