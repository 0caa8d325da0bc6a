package unnamed;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import kf156.application.MyApplication;

/** Keeps the server's newest version in the profile, where the user page's update check reads it. */
final class UpdateCheckCallback extends ContextResponseHandler<UpgradeInfo> {
    final UpdateChecker owner;

    UpdateCheckCallback(UpdateChecker owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(Object data) {
        if (data != null && MyApplication.tools != null) {
            MyApplication.tools.upgradeInfo = (UpgradeInfo) data;
        }
    }

    @Override
    public void handleCommonResult(ApiResult result) {
    }

    @Override
    public void onFailure(HttpFailureException t) {
    }
}
