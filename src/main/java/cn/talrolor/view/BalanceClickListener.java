package cn.talrolor.view;

import android.view.View;

/**
 * A tap on the balance opens the user's page, where the coins are accounted.
 */
final class BalanceClickListener implements View.OnClickListener {
    final HomePageView owner;

    BalanceClickListener(HomePageView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.selectPage(4);
    }
}
