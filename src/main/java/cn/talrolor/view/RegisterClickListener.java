/*
 * Routes clicks from the register layout. It handles the phone-and-code submit, the
 * account/password register or login request, returning from the completion panel, starting the
 * send-code countdown, and switching to login. Every request path validates its fields first, and
 * all but send-code show the progress dialog and leave hiding it to the callback.
 */
package cn.talrolor.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.eltelio.app.R;
import com.xd.sdk.utils.UIUtils;
import unnamed.ApiClient;

final class RegisterClickListener implements View.OnClickListener {
    RegisterClickListener(RegisterView view) {
        owner = view;
    }

    private final RegisterView owner;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register: {
                String tel = ((EditText) owner.registerView.findViewById(R.id.et_phone)).getText().toString();
                // The phone must be exactly 11 characters. An entry of 10 or 12 characters is
                // rejected with a toast.
                if (TextUtils.isEmpty(tel) || tel.length() != 11) {
                    UIUtils.showToast("请输入正确的手机号码");
                    return;
                }
                String verifyCode = ((EditText) owner.registerView.findViewById(R.id.et_verify_code)).getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    UIUtils.showToast("请输入验证码!");
                    return;
                }
                owner.showProgress();
                // RegisterCallback hides the progress dialog and, on its applyConfig path, shows
                // the completion panel.
                ApiClient.postMessageType3(tel, verifyCode, new RegisterCallback(owner, owner.activity));
            }
            break;
            case R.id.btn_reg_verify: {
                EditText pwdInput;
                EditText accountInput;
                // Mirrors the login button in LoginMenuClickListener. In login mode the fields
                // come from the login layout, otherwise from the register layout.
                if (owner.loginMode) {
                    pwdInput = (EditText) owner.loginView.findViewById(R.id.et_login_password);
                    accountInput = (EditText) owner.loginView.findViewById(R.id.et_login_account);
                } else {
                    pwdInput = (EditText) owner.registerView.findViewById(R.id.et_password);
                    accountInput = (EditText) owner.registerView.findViewById(R.id.et_phone);
                }
                String account = accountInput.getText().toString();
                String pwd = pwdInput.getText().toString();
                // Fewer than 4 characters, such as "123", stops here.
                if (pwd == null || pwd.length() < 4) {
                    UIUtils.showToast("请输入4位以上密码");
                    return;
                }
                // Kept when the invite field is empty. A non-numeric code such as "x9" makes
                // parsing throw, the exception is caught and 10000 is left as well.
                long referId = 10000;
                if (!owner.loginMode) {
                    String pwd2 = ((EditText) owner.registerView.findViewById(R.id.et_confirm_password)).getText()
                            .toString();
                    // Only registration checks the confirm field; login mode goes straight to the
                    // request.
                    if (!pwd.equals(pwd2)) {
                        UIUtils.showToast("两次输入的密码不同");
                        return;
                    }
                    String inviteCode = owner.inviteCodeInput.getText().toString();
                    if (!TextUtils.isEmpty(inviteCode)) {
                        try {
                            referId = Long.parseLong(inviteCode);
                        } catch (Exception e) {
                        }
                    }
                }
                owner.showProgress();
                RegisterResultCallback callback = new RegisterResultCallback(owner.activity, owner);
                if (owner.loginMode) {
                    ApiClient.postLogin(account, pwd, callback);
                } else {
                    ApiClient.postRegister(account, pwd, referId, callback);
                }
            }
            break;
            // Undoes the completion panel that RegisterCallback set up: the title and form come
            // back and the back button is hidden again.
            case R.id.btn_back: {
                ((TextView) owner.registerView.findViewById(R.id.tv_title)).setText("注册");
                owner.registerView.findViewById(R.id.ll_register).setVisibility(View.VISIBLE);
                owner.registerView.findViewById(R.id.ll_register_finish).setVisibility(View.GONE);
                owner.registerView.findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
            }
            break;
            // The button is disabled until the countdown ends or SmsCallback re-enables it, which
            // blocks repeated taps.
            case R.id.btn_send_code: {
                String tel = ((EditText) owner.registerView.findViewById(R.id.et_phone)).getText().toString();
                if (TextUtils.isEmpty(tel) || tel.length() != 11) {
                    UIUtils.showToast("请输入正确的手机号码");
                    return;
                }
                ((Button) owner.registerView.findViewById(R.id.btn_send_code)).setEnabled(false);
                // The handler is created on the UI thread, so its ticks run there and can touch
                // the views. The same handler goes to SmsCallback so the reply can cancel the
                // pending ticks.
                Handler handler = new CountdownHandler2(owner);
                // Queues the first tick immediately, so the counter shows 60 without waiting a
                // second.
                handler.sendEmptyMessage(0);
                ApiClient.postMessageType1(tel, new SmsCallback(owner, owner.activity, handler));
            }
            break;
            case R.id.tv_switch_login: {
                owner.showLogin();
            }
        }
    }
}
