/*
 * Starts scroll polling when a finger lifts. ACTION_UP queues a message tagged scrollMessageWhat
 * with the touched view, and ScrollIdleHandler handles it using this object's fields.
 */
package cn.eltelio.shop;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class ScrollIdleTouchListener implements View.OnTouchListener {
    final ProductDetailActivity activity;
    int lastScrollY;
    Handler scrollHandler;
    final int   scrollMessageWhat;
    /**
     * Two-element buffers for window positions, reused by every poll.
     */
    int[] viewLocation;
    int[] footerLocation;

    ScrollIdleTouchListener(ProductDetailActivity activity) {
        lastScrollY = 0;
        this.scrollMessageWhat = -9983761;
        scrollHandler = new ScrollIdleHandler(this);
        viewLocation = new int[2];
        footerLocation = new int[2];
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, v), 5);
        }
        // Returning false leaves the event to the view, so it still scrolls and flings normally.
        return false;
    }
}
