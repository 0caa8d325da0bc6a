/*
 * Response handler for the verification-code request. applyConfig disables the form's send-code
 * button and starts a CountdownHandler that enables it again when the countdown ends. It does not
 * call the base applyConfig, and it ignores failures, which leaves the button enabled.
 */
package cn.talrolor.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import cn.eltelio.app.R;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class SendCodeCallback extends ConfigHandler {
    final UserCenterView owner;

    private final LinearLayout formLayout;

    SendCodeCallback(UserCenterView view, Context context, LinearLayout parent) {
        super(context);
        owner = view;
        formLayout = parent;
    }

    @Override
    public final void applyConfig(ApiResult result) {
        ((Button) formLayout.findViewById(R.id.forget_checkBtn)).setEnabled(false);
        CountdownHandler handler = new CountdownHandler(this, formLayout);
        handler.sendEmptyMessage(0);
    }

    @Override
    public final void onFailure(HttpFailureException e) {  }
}
