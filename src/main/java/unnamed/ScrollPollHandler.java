/*
 * Polls the scroll position after a touch ends and requests the next page when LatestRevealView's
 * bottom marker enters the scroll view's area on screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xd.sdk.utils.L;

final class ScrollPollHandler extends Handler {
    final ScrollEndListener owner;

    ScrollPollHandler(ScrollEndListener listener) {
        this.owner = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        View view = (View) msg.obj;
        if (msg.what == this.owner.pollWhat) {
            // Re-queues itself while scrollY keeps changing, and the first unchanged reading ends
            // the chain; the end check below runs on every poll.
            if (this.owner.lastScrollY != view.getScrollY()) {
                this.owner.pollHandler.sendMessageDelayed(this.owner.pollHandler.obtainMessage(this.owner.pollWhat, view), 5L);
                this.owner.lastScrollY = view.getScrollY();
            }

            LatestRevealView latestRevealView = this.owner.owner;
            latestRevealView.bottomMarker.getLocationInWindow(this.owner.viewLocation);
            latestRevealView.scrollView.getLocationInWindow(this.owner.anchorLocation);

            // load the next page once the bottom marker is visible inside the scroll view
            if (latestRevealView.canLoadMore && this.owner.viewLocation[1] <= this.owner.anchorLocation[1] + this.owner.owner.scrollView.getHeight()) {
                L.w("加载更多");
                // Cleared before the request so later polls do not ask for the same page again.
                latestRevealView.canLoadMore = false;
                latestRevealView.loadPage(this.owner.owner.adapter.getPageNumber());
            }
        }
    }
}
