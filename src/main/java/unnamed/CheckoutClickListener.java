/*
 * Collects the checked orders in cart order, serializes them with JsonConverter and opens
 * ProductBuyListActivity with that JSON under the "shoppingList" extra. With nothing checked, an
 * empty list is still sent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.eltelio.shop.ProductBuyListActivity;

import java.util.ArrayList;
import java.util.Iterator;

final class CheckoutClickListener implements View.OnClickListener {
    final CartView owner;

    CheckoutClickListener(CartView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<BuyOrder> arrayList = new ArrayList<>();
        Iterator<BuyOrder> it = this.owner.items.iterator();
        while (it.hasNext()) {
            BuyOrder order = it.next();
            if (order.checked) {
                arrayList.add(order);
            }
        }

        Intent intent = new Intent(this.owner.activity, ProductBuyListActivity.class);
        intent.putExtra("shoppingList", new JsonConverter().toJson(arrayList));
        this.owner.activity.startActivity(intent);
    }
}
