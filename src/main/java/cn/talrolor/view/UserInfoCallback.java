package cn.talrolor.view;

import android.content.Context;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

/**
 * Takes the user's credit from the server and shows the new balance on the detail page.
 */
final class UserInfoCallback extends ConfigHandler {
    final AppDetailLayout panel;

    UserInfoCallback(AppDetailLayout panel1, Context context) {
        super(context);
        panel = panel1;
    }

    @Override
    public final void applyConfig(ApiResult apiResult) {
        super.applyConfig(apiResult);
        panel.showBalance();
    }
}
