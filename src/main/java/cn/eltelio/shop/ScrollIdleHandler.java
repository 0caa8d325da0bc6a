/*
 * Polls a scroll view after a touch ends until it stops moving, and loads more buyer records once
 * the footer has come into view. ScrollIdleTouchListener starts the polling and holds the shared
 * state.
 */
package cn.eltelio.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xd.sdk.utils.L;

final class ScrollIdleHandler extends Handler {
    final ScrollIdleTouchListener listener;

    ScrollIdleHandler(ScrollIdleTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        View scroll = (View) msg.obj;
        if (msg.what == listener.scrollMessageWhat) {
            // While the scroll position still differs from the last poll, another poll with the
            // same view is queued 5 ms later.
            if (listener.lastScrollY != scroll.getScrollY()) {
                //SCROLL IS MOVING,EXECUTE HANDHLER AGAIN
                listener.scrollHandler.sendMessageDelayed(listener.scrollHandler
                                                                   .obtainMessage(listener.scrollMessageWhat,
                                                                        scroll), 5);
                listener.lastScrollY = scroll.getScrollY();
            }
            listener.activity.footerView.getLocationInWindow(listener.viewLocation);
            listener.activity.scrollView.getLocationInWindow(listener.footerLocation);

            // The footer's position goes into viewLocation and the scroll view's into
            // footerLocation. With the scroll view's top at 100 and height 800, a footer at y 850
            // counts as shown because 850 <= 900.
            if (listener.activity.ended && listener.viewLocation[1] <= listener.footerLocation[1] +
                                                                        listener.activity.scrollView
                    .getHeight()) { //如果footerVw显示在屏幕中
                L.w("加载更多");
                // ended is cleared before loading so later polls in the same pause do not load
                // again.
                listener.activity.ended = false;
                ProductDetailActivity.loadBuyRecords(listener.activity);
            }
        }
    }
}
