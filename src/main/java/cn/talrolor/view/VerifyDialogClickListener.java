/*
 * Handles the verify-code dialog's three buttons. Send-code checks the phone and starts a dialog
 * countdown alongside the request. Confirm checks the phone and code and sends them behind the
 * progress dialog, and cancel dismisses the dialog. The owner field is package-visible so
 * VerifyCallback can reach the RegisterView.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.eltelio.app.R;
import com.xd.sdk.utils.UIUtils;
import unnamed.ApiClient;

final class VerifyDialogClickListener implements View.OnClickListener {
    VerifyDialogClickListener(RegisterView view, LinearLayout l, AlertDialog d) {
        owner = view;
        this.layout = l;
        this.dialog = d;
    }

    final RegisterView owner;
    private final LinearLayout layout;
    private final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        String tel;
        switch (v.getId()) {
            case R.id.btn_dialog_send_code: {
                tel = ((EditText) layout.findViewById(R.id.et_dialog_phone)).getText().toString();
                // Exactly 11 characters are required, so a 10-character entry is rejected before
                // the button is disabled.
                if (TextUtils.isEmpty(tel) || tel.length() != 11) {
                    UIUtils.showToast("请输入正确的手机号码");
                    return;
                }
                ((Button) layout.findViewById(R.id.btn_dialog_send_code)).setEnabled(false);
                // The handler and layout go to SendCodeCallback2 so the reply can stop the ticks
                // and re-enable this button.
                Handler handler = new LayoutCountdownHandler(owner, layout);
                handler.sendEmptyMessage(0);
                ApiClient.postMessageType2(tel, new SendCodeCallback2(owner, owner.activity, handler, layout));
            }
            break;
            case R.id.btn_confirm: {
                String et_phone = ((EditText) layout.findViewById(R.id.et_dialog_phone)).getText().toString();
                if (TextUtils.isEmpty(et_phone) || et_phone.length() != 11) {
                    UIUtils.showToast("请输入正确的手机号码");
                    return;
                }
                // tel now holds the verification code, not a phone number.
                tel = ((EditText) layout.findViewById(R.id.et_code)).getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    UIUtils.showToast("请输入验证码!");
                    return;
                }
                VerifyCallback callback = new VerifyCallback(owner.activity, this);
                owner.showProgress();
                ApiClient.postMessageType4(et_phone, tel, callback);
            }
            // The confirm case has no break, so after sending it falls through and dismisses the
            // dialog too. An early return on bad input keeps the dialog open.
            case R.id.btn_cancel: {
                if (!owner.activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
            break;
        }
    }
}
