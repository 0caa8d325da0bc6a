/*
 * Click listener that finishes the UserCenterActivity it was given, whatever view it is set on.
 */
package cn.eltelio.shop;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    CloseClickListener(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        this.activity.finish();
    }
}
