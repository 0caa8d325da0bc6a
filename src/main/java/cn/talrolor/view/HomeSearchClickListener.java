package cn.talrolor.view;

import android.view.View;

/**
 * The title's search buttons open the search page.
 */
final class HomeSearchClickListener implements View.OnClickListener {
    final HomePageView owner;

    HomeSearchClickListener(HomePageView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.openSearch();
    }
}
