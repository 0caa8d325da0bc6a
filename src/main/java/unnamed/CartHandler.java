/*
 * Runs the two-step removal of a cart row. A message with what 0 carries the tapped delete icon
 * and puts its default image back, then 100 ms later posts what 1 with the icon's tagged BuyOrder.
 * That step removes the order from CartView's list, from the database by productId and from the
 * row container, then refreshes the total and the empty state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.eltelio.shop.ShoppingDbHelper;
import cn.eltelio.app.R;

final class CartHandler extends Handler {
    final CartView owner;

    CartHandler(CartView view) {
        this.owner = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                ImageView imageView = (ImageView) msg.obj;
                imageView.setImageResource(R.drawable.trash_default);
                Message m2 = new Message();
                m2.what = 1;
                m2.obj = imageView.getTag();
                // The icon's tag is the BuyOrder set by CartView.loadCart, so case 1 receives the
                // order rather than the view.
                sendMessageDelayed(m2, 100L);
                return;
            case 1:
                BuyOrder order = (BuyOrder) msg.obj;
                int index = owner.items.indexOf(order);
                // A second delete queued for an order that is already removed finds -1 here and
                // does nothing.
                if (index != -1) {
                    owner.items.remove(order);
                    ShoppingDbHelper.getInstance().deleteByPid(order.productId);
                    // The list index doubles as the child index, which holds only while rows are
                    // added in list order and removed together with their orders, as loadCart and
                    // this branch do.
                    owner.itemContainer.removeViewAt(index);
                    owner.updateTotal();
                    if (owner.items.size() == 0) {
                        owner.showEmpty(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
