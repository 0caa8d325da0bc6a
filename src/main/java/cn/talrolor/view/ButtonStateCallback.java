package cn.talrolor.view;

import android.view.View;
import android.widget.ImageButton;

import cn.eltelio.app.R;

final class ButtonStateCallback implements PageStateCallback {

    ButtonStateCallback(HomeView view) {
        this.homeView = view;
    }

    @Override
    public final void execute() {
        // show the back button only if the web view can go back
        ImageButton goBackButton = (ImageButton) homeView.findViewById(R.id.btn_back);
        // INVISIBLE rather than GONE keeps the button's space, so the title bar does not shift
        // when history appears.
        goBackButton.setVisibility(homeView.webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
        goBackButton.setOnClickListener(homeView.webBackListener);

        // refresh the web error state while the web page is shown
        if (homeView.currentPage == 2) {
            HomeView.showWebError(homeView, homeView.webView.getLoadError());
        }
    }

    final HomeView homeView;
}
