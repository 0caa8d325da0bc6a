package unnamed;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.k;

/**
 * a() reloads from offset 0. b() requests the next page, starting at the current item count.
 */
final class PullRefreshListener implements k<ScrollView> {
    final LatestRevealView owner;

    PullRefreshListener(LatestRevealView view) {
        this.owner = view;
    }

    @Override
    public final void a() {
        this.owner.loadPage(0);
    }

    @Override
    public final void b() {
        this.owner.loadPage(this.owner.adapter.itemCount());
    }
}
