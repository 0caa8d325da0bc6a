/*
 * Receives the result of a register view. A profile with a non-empty user id is stored: the id
 * goes into the cached device config, the profile becomes MyApplication.tools and the config is
 * saved. The register view is closed in every case.
 */
package cn.eltelio.app;

import android.text.TextUtils;

import cn.talrolor.view.RegisterView;
import cn.talrolor.view.ResultListener;

import kf156.application.MyApplication;

import cn.eltelio.zqb.tools.LocalConfig;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;

final class SelectionListener implements ResultListener {
    private final RegisterView dialog;
    final MainActivity activity;

    SelectionListener(MainActivity mainActivity, RegisterView registerView) {
        this.activity = mainActivity;
        this.dialog = registerView;
    }

    @Override
    public final void onResult(UserProfile userProfile) {
        // Nothing is stored when the device cache or the profile is null, or when the user id is
        // empty.
        if (!(RequestParams2.deviceCache == null || userProfile == null || TextUtils
                .isEmpty(userProfile.userId))) {
            RequestParams2.deviceCache.url = userProfile.userId;
            MyApplication.tools = userProfile;
            LocalConfig.save(this.activity, RequestParams2.deviceCache);
        }
        this.activity.closeRegisterView(this.dialog);
    }

}
