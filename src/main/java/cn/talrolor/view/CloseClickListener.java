/*
 * Closes the panel on click by asking the panel's activity to remove it as a child page.
 */
package cn.talrolor.view;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final LuckyCoinPanel panel;

    CloseClickListener(LuckyCoinPanel panel1) {
        panel = panel1;
    }

    @Override
    public final void onClick(View v) {
        panel.activity.removeChildPage(panel);
    }
}
