package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

final class LuckyUserRefreshListener implements k<ListView> {

	final LuckyUserListActivity activity;

	LuckyUserRefreshListener(LuckyUserListActivity _activity) {
		activity = _activity;
	};

	@Override
	public final void a() {

		activity.loadData(0);
	}

	@Override
	public final void b() {
		// Continues from the adapter's page number, the same value the result callback compares
		// with total.
		activity.loadData(activity.adapter.getPageNumber());
	}
}
