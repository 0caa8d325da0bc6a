/*
 * A click handler that opens the share dialog of ShareHelper over the lock screen activity it was
 * built with.
 */
package cn.eltelio.app;

import android.view.View;

import unnamed.ShareHelper;

final class ContactClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    ContactClickListener(LockScreenActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(View v) {
        ShareHelper.showShareDialog(this.activity);
    }
}
