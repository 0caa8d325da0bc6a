/*
 * Turns pull gestures on the lucky-record list into loads. Pulling down reloads from page 0.
 * Pulling up requests the page given by the adapter's page number, which LuckyListCallback then
 * appends.
 */
package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserLuckyListActivity activity;

    RefreshListener(final UserLuckyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData(this.activity.adapter.getPageNumber());
    }
}
