package unnamed;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the home page again (banners, recent items, categories, then the first
 * rewards). Pulling up requests the next rewards, from the number already shown.
 */
final class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final TreasureHomeView owner;

    HomeRefreshListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.owner.loadFinished = false;
        this.owner.loadMore();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.owner.reloadList();
    }
}
