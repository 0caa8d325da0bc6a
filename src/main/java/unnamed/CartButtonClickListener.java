package unnamed;

import android.view.View;

/**
 * The cart button switches the main activity to the cart page.
 */
final class CartButtonClickListener implements View.OnClickListener {
    final TreasureHomeView owner;

    CartButtonClickListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.selectPage(3);
    }
}
