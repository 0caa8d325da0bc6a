/*
 * Applies one page of lucky records to UserLuckyListActivity. Page 0 replaces the adapter content
 * and any other page is appended. After each page the pull mode is set from how many pages are
 * loaded, and onFinish ends the refresh animation.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;

final class LuckyListCallback extends ContextResponseHandler<PageInfo> {

    final UserLuckyListActivity activity;

    LuckyListCallback(final UserLuckyListActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void handleSuccess(final Object arg0) {
        final PageInfo pageInfo = (PageInfo) arg0;
        if (pageInfo.currentPage == 0) {
            // An empty or null first page installs the empty view, so the list shows it instead of
            // blank space; replaceItems still runs with that list.
            if (pageInfo.items == null || pageInfo.items.size() == 0) {
                final View emptyView = this.activity
                        .getLayoutInflater().inflate(
                                R.layout.listview_empty_5, null);
                this.activity.listView.setEmptyView(emptyView);
                this.activity.adapter.replaceItems(pageInfo.items);
            } else {
                this.activity.adapter.replaceItems(pageInfo.items);
            }
        } else {
            // Any page after 0 is appended, so pull-up loads build on the rows already shown.
            this.activity.adapter.appendItems(pageInfo.items);
        }
        // Last page reached: only pull-down refresh stays enabled
        if (this.activity.adapter.getPageNumber() >= pageInfo.totalPages) {
            this.activity.listView.setMode(Mode.PULL_FROM_START);
        } else {
            this.activity.listView.setMode(Mode.BOTH);
        }
    }

    @Override
    public final void onFailure(final HttpFailureException arg0) {
        UIUtils.showToast("\u8bf7\u6c42\u5931\u8d25\u8bf7\u91cd\u8bd5:" + arg0.getStatusCode()
                + arg0.getMessage());
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // A list left in pull-from-end only is put back to both directions.
        if (this.activity.listView.getMode() == Mode.PULL_FROM_END) {
            this.activity.listView.setMode(Mode.BOTH);
        }
        // onRefreshComplete is called only while a refresh is running, stopping the pull indicator
        // after the page is applied or the request fails.
        if (this.activity.listView.isRefreshing()) {
            this.activity.listView.onRefreshComplete();
        }
    }
}
