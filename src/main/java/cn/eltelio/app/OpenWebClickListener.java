/*
 * Click handler that copies the share link for the lock screen web activity through ShareHelper,
 * whichever view was clicked.
 */
package cn.eltelio.app;

import android.view.View;

import unnamed.ShareHelper;

final class OpenWebClickListener implements View.OnClickListener {
    final LockScreenWebActivity activity;

    OpenWebClickListener(LockScreenWebActivity lockScreenWebActivity) {
        this.activity = lockScreenWebActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareHelper.copyShareLink(activity);
    }
}
