/*
 * Opens the share dialog for the invite page's activity when the share button is tapped.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
    ShareClickListener(InviteView view) {
        owner = view;
    }

    private final InviteView owner;

    @Override
    public final void onClick(View v) {
        ShareHelper.showShareDialog(owner.activity);
    }
}
