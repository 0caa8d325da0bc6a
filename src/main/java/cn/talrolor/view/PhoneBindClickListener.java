/*
 * Click handler for the bind-phone dialog. The code button asks UserCenterView to send a
 * verification code for the form's phone and leaves the dialog open. Submit needs an 11-character
 * phone number and a non-empty code, then shows an uncancelable loading dialog and posts both with
 * PhoneBindCallback. A sent submit and a cancel close the dialog unless the activity is finishing.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import unnamed.ApiClient;

final class PhoneBindClickListener implements View.OnClickListener {
    final UserCenterView owner;

    private final LinearLayout formLayout;

    private final AlertDialog dialog;

    PhoneBindClickListener(UserCenterView view, LinearLayout parent, AlertDialog dialog) {
        owner = view;
        formLayout = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_submit:
                final String phone = ((EditText) formLayout.findViewById(R.id.forget_account)).getText().toString();
                // Only emptiness and length are checked, so any 11 characters pass and a 10-digit
                // entry is rejected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    UIUtils.showToast("请输入正确的手机号码");
                    return;
                } else {
                    final String code = ((EditText) formLayout.findViewById(R.id.et_code)).getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        UIUtils.showToast("请输入验证码!");
                        return;
                    } else {
                        PhoneBindCallback callback = new PhoneBindCallback(this, owner.mainActivity, phone);
                        owner.mainActivity.showUncancelableLoading();
                        ApiClient.postMessageType4(phone, code, callback);
                    }
                }

                break;
            case R.id.cancel:
                break;
            case R.id.forget_checkBtn:
                // Returns without dismissing, so the user can type the code once it arrives.
                UserCenterView.sendPhoneCode(owner, formLayout);

                return;
            default:
                return;
        }
        if (!owner.mainActivity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
