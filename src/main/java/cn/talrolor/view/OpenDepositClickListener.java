/*
 * Click handler that starts DepositActivity from the owner's main activity, using a plain intent
 * with no extras.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.view.View;

import cn.eltelio.shop.DepositActivity;

final class OpenDepositClickListener implements View.OnClickListener {
    final UserCenterView owner;

    OpenDepositClickListener(UserCenterView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        owner.mainActivity.startActivity(new Intent(owner.mainActivity, DepositActivity.class));
    }
}
