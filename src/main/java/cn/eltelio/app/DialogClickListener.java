/*
 * Click handler that closes the register view captured at construction; the clicked view passed in
 * is ignored.
 */
package cn.eltelio.app;

import android.view.View;

import cn.talrolor.view.RegisterView;

final class DialogClickListener implements View.OnClickListener {
    private final RegisterView dialog;
    final MainActivity activity;

    DialogClickListener(MainActivity mainActivity, RegisterView registerView) {
        this.activity = mainActivity;
        this.dialog = registerView;
    }

    @Override
    public final void onClick(View view) {
        activity.closeRegisterView(this.dialog);
    }

}
