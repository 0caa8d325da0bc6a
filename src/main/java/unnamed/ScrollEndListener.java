/*
 * On ACTION_UP, queues a poll message that carries the touched view, 5 ms ahead, for
 * ScrollPollHandler. That handler repeats while the scroll position keeps changing and checks
 * whether the list end is visible.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class ScrollEndListener implements View.OnTouchListener {
    Handler pollHandler;
    final LatestRevealView owner;
    int[] viewLocation;
    int[] anchorLocation;
    int pollWhat;
    int lastScrollY;

    ScrollEndListener(LatestRevealView view) {
        this.owner = view;
        this.lastScrollY = 0;
        this.pollWhat = -9983761;
        this.pollHandler = new ScrollPollHandler(this);
        this.viewLocation = new int[2];
        this.anchorLocation = new int[2];
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // poll the scroll position until the fling has settled
            this.pollHandler.sendMessageDelayed(this.pollHandler.obtainMessage(this.pollWhat, view), 5L);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
        }
        // Returning false leaves the touch to the ScrollView, so scrolling and pull-to-refresh
        // still work.
        return false;
    }
}
