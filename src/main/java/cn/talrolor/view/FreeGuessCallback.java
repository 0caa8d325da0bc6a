/*
 * Handles the reply to the panel's free guess request, and every path dismisses the activity's
 * progress indicator. A full success marks the check-in as done, labels the action button "免费竞猜",
 * shows the result and shows the balance. A network failure shows a toast and logs the error.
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

final class FreeGuessCallback extends ConfigHandler {
    final AppDetailLayout panel;

    FreeGuessCallback(AppDetailLayout panel1, Context context) {
        super(context);
        panel = panel1;
    }

    @Override
    public final void handleCommonResult(ApiResult apiResult) {
        super.handleCommonResult(apiResult);
        panel.activity.dismissProgress();
        // A common result with code -2 is treated like a completed check-in. The button is still
        // relabelled, but no result or balance is shown.
        if (apiResult.code == -2) {
            RequestParams2.markCheckedIn();
            Button guessButton = (Button) panel.findViewById(R.id.btn_app_action);
            guessButton.setText("免费竞猜");
        }
    }

    @Override
    public final void applyConfig(ApiResult apiResult) {
        super.applyConfig(apiResult);
        panel.activity.dismissProgress();
        RequestParams2.markCheckedIn();
        Button guessButton = (Button) panel.findViewById(R.id.btn_app_action);
        guessButton.setText("免费竞猜");
        apiResult.show(panel.activity);
        panel.showBalance();
    }

    @Override
    public final void onFailure(HttpFailureException exception) {
        panel.activity.dismissProgress();
        UIUtils.showToast("网络错误，稍后再尝试");
        L.e(exception);
    }
}
