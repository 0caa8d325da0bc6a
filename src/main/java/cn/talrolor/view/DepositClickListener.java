/*
 * Opens DepositActivity from the detail panel's activity and then removes the panel as a child
 * page, so the panel is gone when the user comes back.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.view.View;

import cn.eltelio.shop.DepositActivity;

final class DepositClickListener implements View.OnClickListener {
    final AppDetailLayout panel;

    DepositClickListener(AppDetailLayout panel1) {
        panel = panel1;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(panel.activity, DepositActivity.class);
        panel.activity.startActivity(intent);
        panel.activity.removeChildPage(panel);
    }
}
