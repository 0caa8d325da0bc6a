/*
 * Handles the reply to the request that turns on the panel's auto task. On success it shows the
 * result, marks the auto task as enabled, refreshes the user info, labels the action button "已开启",
 * disables it and shows the balance. On a network failure it only shows a toast and logs the
 * error.
 */
package cn.talrolor.view;

import android.content.Context;
import android.widget.Button;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class EnableGuessCallback extends ConfigHandler {
    final AppDetailLayout panel;

    EnableGuessCallback(AppDetailLayout panel1, Context context) {
        super(context);
        panel = panel1;
    }

    @Override
    public final void applyConfig(ApiResult apiResult) {
        super.applyConfig(apiResult);
        apiResult.show(panel.activity);

        RequestParams2.enableAutoTask();
        AppDetailLayout.refreshUserInfo(panel);
        Button guessButton = (Button) panel.findViewById(R.id.btn_app_action);
        guessButton.setText("已开启");
        // Disabling the button stops the user from sending the same enable request again while
        // this panel is shown.
        guessButton.setEnabled(false);

        panel.showBalance();
    }

    @Override
    public final void onFailure(HttpFailureException exception) {
        UIUtils.showToast("网络错误，稍后再尝试");
        L.e(exception);
    }
}
