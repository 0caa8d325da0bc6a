/*
 * Detects when the home list has been scrolled to its last row and has come to rest. It then
 * removes the footer once every page is loaded, or asks the gallery handler to fetch more.
 */
package cn.talrolor.view;

import android.widget.AbsListView;

import com.xd.sdk.utils.L;

final class ListScrollListener implements AbsListView.OnScrollListener {
	final HomePageView owner;
    private int lastVisibleItem;
    
    ListScrollListener(HomePageView homePage) {
		this.owner = homePage;
		this.lastVisibleItem = 0;
	}
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // This is one past the last visible row. For example, a first row of 10 with 5 visible
        // rows gives 15, which equals an adapter count of 15 when the end is shown.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

        L.w("lastItem=" + this.lastVisibleItem + " listView.size=" + this.owner.listView.getAdapter().getCount());

        if (this.lastVisibleItem == this.owner.listView.getAdapter().getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            boolean loaded = this.owner.currentPage >= this.owner.totalPages;

            if (loaded) {
                if (this.owner.listView.getFooterViewsCount() > 0) {
                    this.owner.listView.removeFooterView(this.owner.footerView);
                }
            } else {
                this.owner.galleryHandler.sendEmptyMessage(1);
            }
        }
    }
}
