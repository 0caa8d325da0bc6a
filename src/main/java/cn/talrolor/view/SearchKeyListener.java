/*
 * Consumes the search key in the panel's dialog by returning true for it. Every other key returns
 * false and gets the dialog's normal handling.
 */
package cn.talrolor.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyListener implements DialogInterface.OnKeyListener {
    final LuckyCoinPanel panel;

    SearchKeyListener(LuckyCoinPanel panel1) {
        panel = panel1;
    }

    @Override
    public final boolean onKey(final DialogInterface dialog, int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else {
            return false;
        }
    }
}
