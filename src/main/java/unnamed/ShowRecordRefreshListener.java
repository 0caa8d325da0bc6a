package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh requests from offset 0, which ShowRecordCallback treats as a reload. onPullUpToRefresh requests the
 * adapter's page number, the next page, which appends.
 */
final class ShowRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShowRecordView owner;

    ShowRecordRefreshListener(ShowRecordView view) {
        this.owner = view;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each request gets a new callback bound to this view.
        ApiClient.postDbShopSdIndex(
                this.owner.productId,
                this.owner.periodNumber, 0,
                new ShowRecordCallback(this.owner, this.owner.context));
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ApiClient.postDbShopSdIndex(
                this.owner.productId,
                this.owner.periodNumber,
                this.owner.adapter.getPageNumber(),
                new ShowRecordCallback(this.owner, this.owner.context));
    }
}
