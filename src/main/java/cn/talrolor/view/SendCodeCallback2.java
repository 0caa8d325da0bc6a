/*
 * Handles the reply to the verify dialog's send-code request. The common-result and failure paths
 * cancel the dialog countdown, hide its counter and re-enable its send button. Failure also toasts
 * the status code and message. applyConfig does nothing, so the countdown keeps running on that
 * path.
 */
package cn.talrolor.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.R;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class SendCodeCallback2 extends ConfigHandler {
    SendCodeCallback2(RegisterView view, Context context, Handler handler, LinearLayout layout) {
        super(context);
        owner = view;
        timer = handler;
        this.layout = layout;
    }

    private final RegisterView owner;
    private final Handler timer;
    private final LinearLayout layout;

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        // Removes the pending code-0 tick posted by LayoutCountdownHandler, so the countdown stops
        // before it reaches 0.
        timer.removeMessages(0);
        ((TextView) layout.findViewById(R.id.tv_counter)).setVisibility(View.INVISIBLE);
        ((Button) layout.findViewById(R.id.btn_dialog_send_code)).setEnabled(true);
    }

    @Override
    public final void applyConfig(ApiResult result) {
    }

    @Override
    public final void onFailure(HttpFailureException ex) {
        UIUtils.showToast("网络连接错误 code=" + ex.getStatusCode() + ":" + ex.getMessage());
        ((TextView) layout.findViewById(R.id.tv_counter)).setVisibility(View.INVISIBLE);
        timer.removeMessages(0);
        ((Button) layout.findViewById(R.id.btn_dialog_send_code)).setEnabled(true);
    }
}
