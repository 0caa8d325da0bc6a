/*
 * Click listener that switches the shared MainActivity instance to page 3 and then finishes the
 * UserCenterActivity it holds.
 */
package cn.eltelio.shop;

import android.view.View;

import cn.eltelio.app.MainActivity;

final class HomeClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    HomeClickListener(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View sView) {
        // Relies on the static MainActivity.instance being non-null when the click arrives.
        MainActivity.instance.selectPage(3);
        this.activity.finish();
    }
}
