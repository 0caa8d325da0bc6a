/*
 * Routes LatestRevealView's pull-to-refresh callbacks to loadPage, whose callback picks replace or
 * append from the page index.
 */
package unnamed;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh reloads page 0. onPullUpToRefresh requests the next page, the adapter's page number.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final LatestRevealView owner;

    PullRefreshListener(LatestRevealView view) {
        this.owner = view;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Unlike refresh(), this path neither checks nor sets requesting.
        this.owner.loadPage(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.owner.loadPage(this.owner.adapter.getPageNumber());
    }
}
