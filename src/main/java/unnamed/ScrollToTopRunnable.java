/*
 * Scrolls the inner ScrollView back to the top; LatestRevealCallback posts it after applying a
 * non-empty first page.
 */
package unnamed;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
    final LatestRevealCallback owner;

    ScrollToTopRunnable(LatestRevealCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        ((ScrollView) this.owner.owner.scrollView.getRefreshableView()).scrollTo(0, 0);
    }
}
