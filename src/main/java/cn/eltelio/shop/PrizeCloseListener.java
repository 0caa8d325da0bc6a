/*
 * Click handler that only closes the prize activity it was built with.
 */
package cn.eltelio.shop;

import android.view.View;

final class PrizeCloseListener implements View.OnClickListener {
    final PrizeActivity activity;

    PrizeCloseListener(PrizeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }

}
