package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;
import kf156.application.MyApplication;
import cn.eltelio.zqb.tools.UserProfile;
import unnamed.ApiResult;
import unnamed.ContextResponseHandler;

/**
 * Shared by login and register; loginMode at callback time picks the toast text.
 */
final class RegisterResultCallback extends ContextResponseHandler<UserProfile> {
    RegisterResultCallback(Context context, RegisterView view) {
        super(context);
        owner = view;
    }

    private final RegisterView owner;

    @Override
    public final void handleCommonResult(ApiResult result) {
        owner.hideProgress();
        super.handleCommonResult(result);
    }

    @Override
    public final void handleSuccess(Object place) {
        UserProfile profile;
        // The profile is stored in MyApplication.tools before the listener is told; the cast fails
        // if place is not a UserProfile.
        profile = MyApplication.tools = (UserProfile) place;
        L.i(new StringBuilder(String.valueOf(owner.loginMode ? "登录" : "注册")).append("成功!").toString());
        UIUtils.showToast(new StringBuilder(String.valueOf(owner.loginMode ? "登录" : "注册")).append("成功!").toString());
        // Without a result listener a success only shows the toast.
        if (owner.resultListener != null) {
            this.owner.resultListener.onResult(profile);
        }

        // Progress is hidden only after the listener has run.
        owner.hideProgress();
    }

    @Override
    public final void onFailure(HttpFailureException ex) {
        owner.hideProgress();
        UIUtils.showToast("网络错误，请重试");
    }
}
