/*
 * Click listener that finishes the UserLuckyListActivity it was given, on whichever view it is
 * attached to.
 */
package cn.eltelio.shop;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {

    final UserLuckyListActivity activity;

    BackClickListener2(final UserLuckyListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(final View arg0) {
        this.activity.finish();
    }
}
