/*
 * Handles the reply to the phone-and-code submit from the register form. Each overridden callback
 * hides the progress dialog. The applyConfig path also swaps the form for the completion panel,
 * and RegisterClickListener's btn_back case reverses that swap.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.eltelio.app.R;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

 final class RegisterCallback extends ConfigHandler {
    RegisterCallback(RegisterView view, Context context) {
        super(context);
        owner = view;
    }

    private final RegisterView owner;

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        owner.hideProgress();
    }

    @Override
    public final void applyConfig(ApiResult result) {
        owner.hideProgress();
        L.i("onSuccess " + result);
        // Hides the form, shows the completion panel, retitles the page and makes the back button
        // visible so the user can return.
        owner.registerView.findViewById(R.id.ll_register).setVisibility(View.GONE);
        owner.registerView.findViewById(R.id.ll_register_finish).setVisibility(View.VISIBLE);
        ((TextView) owner.registerView.findViewById(R.id.tv_title)).setText("完成注册");
        owner.registerView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);

    }

    @Override
    public final void onFailure(HttpFailureException ex) {
        owner.hideProgress();

    }
}
