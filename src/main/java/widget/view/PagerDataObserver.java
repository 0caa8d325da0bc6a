/*
 * Routes both change and invalidation notifications from an adapter to the pager's dataSetChanged
 * and treats the two the same.
 */
package widget.view;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver {

	private final VerticalViewPager pager;

	PagerDataObserver(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		pager.dataSetChanged();
	}
}
