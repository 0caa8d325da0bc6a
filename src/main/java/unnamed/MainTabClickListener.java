/*
 * Leaves the cart by asking the owning activity to select page 0.
 */
package unnamed;

import android.view.View;

final class MainTabClickListener implements View.OnClickListener {
    final CartView owner;

    MainTabClickListener(CartView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.selectPage(0);
    }
}
