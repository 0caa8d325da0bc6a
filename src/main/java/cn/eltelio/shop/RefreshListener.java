package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

final class RefreshListener implements k<ListView> {

    final UserLuckyListActivity activity;

    RefreshListener(final UserLuckyListActivity activity) {
        this.activity = activity;
    }

    /**
     * a reloads from page 0, while b loads the page number the adapter reports.
     */
    @Override
    public final void a() {
        UserLuckyListActivity.loadPage(this.activity, 0);
    }

    @Override
    public final void b() {
        UserLuckyListActivity.loadPage(this.activity, this.activity.adapter.getPageNumber());
    }
}
