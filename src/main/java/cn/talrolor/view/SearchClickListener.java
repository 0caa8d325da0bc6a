package cn.talrolor.view;

import android.view.View;

/**
 * The title's left button opens the search page.
 */
final class SearchClickListener implements View.OnClickListener {
    final HomePageView owner;

    SearchClickListener(HomePageView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.openSearch();
    }
}
