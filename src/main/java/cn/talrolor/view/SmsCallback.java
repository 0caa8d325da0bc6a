/*
 * The register-form counterpart of SendCodeCallback2. On the common-result and failure paths it
 * cancels the countdown handler, hides the counter and re-enables btn_send_code. Failure also
 * toasts the status code and message, while applyConfig leaves the countdown running.
 */
package cn.talrolor.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.eltelio.app.R;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class SmsCallback extends ConfigHandler {
    SmsCallback(RegisterView view, Context context, Handler timer) {
        super(context);
        owner = view;
        this.timer = timer;
    }

    private final RegisterView owner;
    private final Handler timer;

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        ((TextView) owner.registerView.findViewById(R.id.tv_counter)).setVisibility(View.INVISIBLE);
        // Clears the code-0 tick queued by CountdownHandler2, which ends the countdown early.
        timer.removeMessages(0);
        ((Button) owner.registerView.findViewById(R.id.btn_send_code)).setEnabled(true);
    }

    @Override
    public final void applyConfig(ApiResult result) {
    }

    @Override
    public final void onFailure(HttpFailureException ex) {

        UIUtils.showToast("网络连接错误 code=" + ex.getStatusCode() + ";" + ex.getMessage());
        ((TextView) owner.registerView.findViewById(R.id.tv_counter)).setVisibility(View.INVISIBLE);
        this.timer.removeMessages(0);
        ((Button) owner.registerView.findViewById(R.id.btn_send_code)).setEnabled(true);
    }
}
