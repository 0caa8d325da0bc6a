package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The first entry lists every category (-1) under the chosen tab's order; any other entry lists
 * its category alone and clears the tabs. A selection made by a tab switch (spinnerResetPending)
 * only reloads under that tab.
 */
final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
    final TreasureHomeView owner;

    CategorySelectedListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.owner.categoryId = -1;
        } else {
            this.owner.categoryId = this.owner.categories[position].id;
        }
        if (this.owner.spinnerResetPending) {
            TreasureHomeView.clearSpinnerResetPending(this.owner);
        } else if (position != 0) {
            TreasureHomeView.switchTab(this.owner, -1);
        } else {
            this.owner.tabSelected = true;
        }
        this.owner.reloadList();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
