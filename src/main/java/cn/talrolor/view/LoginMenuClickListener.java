/*
 * Handles the three controls of the login layout. The login button validates input and sends a
 * login or register request behind the progress dialog. The switch link shows the register form,
 * and the forgot-password link opens the verify-code dialog.
 */
package cn.talrolor.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.eltelio.app.R;
import com.xd.sdk.utils.UIUtils;
import unnamed.ApiClient;

final class LoginMenuClickListener implements View.OnClickListener {
    LoginMenuClickListener(RegisterView view) {
        owner = view;
    }

    private final RegisterView owner;

    public final void onClick(View v) {
        EditText inviteInput;
        EditText accountInput;
        switch (v.getId()) {
            case R.id.btn_login: {
                // loginMode is true while the login layout is shown, so the first branch is the
                // one normally taken here.
                if (owner.loginMode) {
                    inviteInput = (EditText) owner.loginView.findViewById(R.id.et_login_password);
                    accountInput = (EditText) owner.loginView.findViewById(R.id.et_login_account);
                } else {
                    inviteInput = (EditText) owner.registerView.findViewById(R.id.et_password);
                    accountInput = (EditText) owner.registerView.findViewById(R.id.et_phone);
                }

                // pwd holds the account or phone text and pwd2 holds the password text. They are
                // sent in that order.
                String pwd = accountInput.getText().toString();
                String pwd2 = inviteInput.getText().toString();
                // A password shorter than 4 characters, such as "abc", stops here with a toast and
                // sends no request.
                if (pwd2 != null && pwd2.length() >= 4) {
                    // This referrer id is kept when the invite field is empty or not a number. For
                    // example, "2048" gives 2048, while "ab12" throws, the exception is swallowed
                    // and 10000 stays.
                    long referId = 10000L;
                    String inviteCode;
                    if (!owner.loginMode) {
                        inviteCode = ((EditText) owner.registerView.findViewById(R.id.et_confirm_password))
                                .getText().toString();
                        if (!pwd2.equals(inviteCode)) {
                            UIUtils.showToast("两次输入的密码不同");
                            return;
                        }
                        String inviteViewCode = owner.inviteCodeInput.getText().toString();
                        if (!TextUtils.isEmpty(inviteViewCode)) {
                            try {
                                referId = Long.parseLong(inviteViewCode);
                            } catch (Exception e) {
                            }
                        }
                    }

                    // RegisterResultCallback hides this dialog again on its success, failure and
                    // common-result paths.
                    owner.showProgress();
                    RegisterResultCallback callback = new RegisterResultCallback(owner.activity, owner);
                    if (owner.loginMode) {
                        ApiClient.postLogin(pwd, pwd2, callback);
                    } else {
                        ApiClient.postRegister(pwd, pwd2, referId, callback);
                    }

                } else {
                    UIUtils.showToast("请输入4位以上密码");
                    return;
                }
            }
            break;
            case R.id.tv_switch_register: {
                owner.showRegister();
            }
            break;
            case R.id.tv_forget_password: {
                // Builds and opens a new verify-code dialog on each tap.
                owner.showCodeDialog();
            }
        }
    }
}
