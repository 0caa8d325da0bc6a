/*
 * Closes the home view's web page by removing it from the activity as a child page.
 */
package cn.talrolor.view;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {
    HomeClickListener(HomeView view) {
        this.homeView = view;
    }

    @Override
    public final void onClick(View view) {
        // remove child page
        if (!homeView.webView.isLoading()) {
            homeView.activity.removeChildPage(homeView.webView);
        }
    }

    final HomeView homeView;
}
