/*
 * Forwards a click on the detail panel to its activity's showFsView; the listener keeps only the
 * panel reference.
 */
package cn.talrolor.view;

import android.view.View;

final class CheckInClickListener implements View.OnClickListener {
    final AppDetailLayout panel;

    CheckInClickListener(AppDetailLayout panel1) {
        panel = panel1;
    }

    @Override
    public final void onClick(View v) {
        panel.activity.showFsView();
    }
}
