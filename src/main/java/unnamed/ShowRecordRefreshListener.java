package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * a() requests from offset 0, which ShowRecordCallback treats as a reload. b() requests from the
 * current item count, which appends.
 */
final class ShowRecordRefreshListener implements k<ListView> {
    final ShowRecordView owner;

    ShowRecordRefreshListener(ShowRecordView view) {
        this.owner = view;
    }

    @Override
    public final void a() {
        // Each request gets a new callback bound to this view.
        ShopApi.postDbShopSdIndex(
                this.owner.productId,
                this.owner.periodNumber, 0,
                new ShowRecordCallback(this.owner, this.owner.context));
    }

    @Override
    public final void b() {
        ShopApi.postDbShopSdIndex(
                this.owner.productId,
                this.owner.periodNumber,
                this.owner.adapter.itemCount(),
                new ShowRecordCallback(this.owner, this.owner.context));
    }
}
