/*
 * Click handler for the change-password dialog. Submit requires old and new passwords of at least
 * four characters and a matching repeat. Any failed check shows a toast and keeps the dialog open.
 * Otherwise it shows an uncancelable loading dialog and posts the change with
 * PasswordChangeCallback. A sent submit and a cancel both close the dialog unless the activity is
 * finishing.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import unnamed.ApiClient;

final class PasswordChangeClickListener implements View.OnClickListener {
    final UserCenterView owner;

    private final LinearLayout formLayout;

    private final AlertDialog dialog;

    PasswordChangeClickListener(UserCenterView view, LinearLayout parent, AlertDialog dialog) {
        owner = view;
        formLayout = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                final String oldPassword = ((EditText) formLayout.findViewById(R.id.et_old)).getText().toString();
                // Length counts characters, so "abc" is rejected and "abcd" passes.
                if(null!=oldPassword && oldPassword.length()>=4){
                    final String newPassword = ((EditText) formLayout.findViewById(R.id.et_new)).getText().toString();
                    if(null!=newPassword && newPassword.length()>=4){
                        final String repeatPassword = ((EditText) formLayout.findViewById(R.id.et_repeat)).getText().toString();

                        if (!newPassword.equals(repeatPassword)) {
                            UIUtils.showToast("两次输入的新密码不同");
                            return;
                        } else {
                            PasswordChangeCallback callback = new PasswordChangeCallback(this, owner.mainActivity);
                            owner.mainActivity.showUncancelableLoading();
                            // repeatPassword equals newPassword here, so passing it sends the new
                            // password.
                            ApiClient.postPassUpdate(oldPassword, repeatPassword, callback);
                        }
                    }else{
                        UIUtils.showToast("新密码必须4位以上");
                        return;
                    }

                }else{
                    UIUtils.showToast("请输入正确的密码");
                    return;
                }
            // After a request is sent, control falls through from submit into this case and then
            // on to the dismissal below.
            case R.id.cancel:
                break;
            default:
                return;
        }
        if (!owner.mainActivity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
