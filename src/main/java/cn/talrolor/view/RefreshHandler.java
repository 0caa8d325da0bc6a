package cn.talrolor.view;

import android.os.Handler;

/**
 * The home page's spare handler; nothing posts to it.
 */
final class RefreshHandler extends Handler {
    final HomePageView owner;

    RefreshHandler(HomePageView owner) {
        this.owner = owner;
    }
}
