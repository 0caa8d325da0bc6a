package unnamed;

import android.view.View;

import cn.eltelio.app.R;

/**
 * The four sort tabs. The fourth switches between its two orders (3 and 4) on each tap.
 */
final class TabClickListener implements View.OnClickListener {
    final TreasureHomeView owner;

    TabClickListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.treasure_tab_one:
                TreasureHomeView.switchTab(this.owner, 0);
                break;
            case R.id.treasure_tab_two:
                TreasureHomeView.switchTab(this.owner, 1);
                break;
            case R.id.treasure_tab_three:
                TreasureHomeView.switchTab(this.owner, 2);
                break;
            case R.id.treasure_tab_four_layout:
                TreasureHomeView.switchTab(this.owner, this.owner.selectedTab == 3 ? 4 : 3);
                break;
        }
    }
}
