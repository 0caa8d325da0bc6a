/*
 * Opens the user's lucky-record list and finishes the prize screen, so going back from that list
 * skips the prize screen.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.view.View;

final class PrizeLuckyListClickListener implements View.OnClickListener {
    final PrizeActivity activity;

    PrizeLuckyListClickListener(PrizeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, UserLuckyListActivity.class));
        activity.finish();
    }

}
