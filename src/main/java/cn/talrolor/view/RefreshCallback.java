/*
 * Response handler bound to UserCenterView that closes the progress dialog on every path. Common
 * results run the base handling first, applyConfig also shows the result in the main activity, and
 * failures add a network-error toast.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class RefreshCallback extends ConfigHandler {
    final UserCenterView owner;

    RefreshCallback(UserCenterView view, Context context) {
        super(context);
        owner = view;
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        owner.mainActivity.dismissProgress();
    }

    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        result.show(owner.mainActivity);
        owner.mainActivity.dismissProgress();
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        UIUtils.showToast("网络错误，请重试");
        owner.mainActivity.dismissProgress();
    }
}
