package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.eltelio.shop.ProductDetailActivity;

/**
 * A reward, or one of the recent items above the rewards, opens its period's detail.
 */
final class RewardItemClickListener implements AdapterView.OnItemClickListener {
    final TreasureHomeView owner;

    RewardItemClickListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ProductItem item = (ProductItem) parent.getItemAtPosition(pos);
        Intent intent = new Intent(this.owner.activity, ProductDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("numberPeriods", item.numberPeriods);
        this.owner.activity.startActivity(intent);
    }
}
