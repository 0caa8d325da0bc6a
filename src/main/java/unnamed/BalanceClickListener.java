package unnamed;

import android.content.Intent;
import android.view.View;

import cn.eltelio.shop.RechargeListActivity;

/**
 * The 夺宝币 balance opens the recharge records, where the balance and its history are shown.
 */
final class BalanceClickListener implements View.OnClickListener {
    final TreasureHomeView owner;

    BalanceClickListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.startActivity(new Intent(this.owner.activity, RechargeListActivity.class));
    }
}
