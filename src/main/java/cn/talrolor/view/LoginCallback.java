/*
 * Response handler for a request whose values it captured at construction. Every path closes the
 * progress dialog, and failures also show a network-error toast. On applyConfig with a non-null
 * result it runs the base handling, shows the result, and writes the values into
 * MyApplication.tools: userId into nickName, mobile into alipay, token into qq, avatarUrl into
 * phone, autoLogin into male, and the owner's birthYear into birthday.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class LoginCallback extends ConfigHandler {
    final UserCenterView owner;

    private final String userId;

    private final String mobile;

    private final String token;

    private final String avatarUrl;

    private final boolean autoLogin;

    LoginCallback(UserCenterView view, Context context, String userId, String mobile, String token, String avatarUrl, boolean autoLogin) {
        super(context);
        owner = view;
        this.userId = userId;
        this.mobile = mobile;
        this.token = token;
        this.avatarUrl = avatarUrl;
        this.autoLogin = autoLogin;
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        owner.mainActivity.dismissProgress();
    }

    @Override
    public final void applyConfig(ApiResult result) {
        owner.mainActivity.dismissProgress();
        if (result != null) {
            super.applyConfig(result);
            result.show(owner.mainActivity);
            MyApplication.tools.nickName = userId;
            MyApplication.tools.alipay = mobile;
            MyApplication.tools.qq = token;
            MyApplication.tools.phone = avatarUrl;
            MyApplication.tools.male = autoLogin;
            // birthYear is read when the response arrives, not when the request was sent, so a
            // date picked in between is the one stored.
            MyApplication.tools.birthday = owner.birthYear;
        }
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        UIUtils.showToast("网络错误，请重试");
        owner.mainActivity.dismissProgress();
    }
}
