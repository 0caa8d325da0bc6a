package cn.talrolor.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 moves the banner one step and comes again in 4 s; message 1 loads the next page of
 * the list.
 */
final class CarouselHandler extends Handler {
    final HomePageView owner;

    CarouselHandler(HomePageView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (owner.gallery != null) {
                owner.gallery.setSelection(owner.gallery.getSelectedItemPosition() + 1, true);
            }
            sendEmptyMessageDelayed(0, 4000L);
        } else if (msg.what == 1 && !owner.loading) {
            HomePageView.requestPage(owner, owner.currentPage + 1);
        }
    }
}
