/*
 * Triggers loading more search results when the list comes to rest at its bottom. onScroll records
 * where the visible range ends. onScrollStateChanged compares that with the adapter count and then
 * either ends paging or posts message 1 to the activity's handler.
 */
package cn.eltelio.app;

import android.widget.AbsListView;

import com.xd.sdk.utils.UIUtils;

final class SearchScrollListener implements AbsListView.OnScrollListener {
	final SearchActivity owner;
	private int lastVisible;
	SearchScrollListener(SearchActivity owner) {
		super(); 
		this.owner = owner;
		lastVisible = 0;
	}
	@Override
	public final void onScroll(AbsListView view,
		      int firstVisibleItem, int visibleItemCount, int totalItemCount){
		// Index just past the last visible row; for example, first 10 with 5 visible gives 15.
		int visibleEnd = firstVisibleItem + visibleItemCount;
	      this.lastVisible = visibleEnd;
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	      int visibleEnd = this.lastVisible;
	      int count = this.owner.listView.getAdapter().getCount();
	      if (visibleEnd != count) {
	    	  return;
	      }
	      if (scrollState != 0) {
		      return;
	      }
	      int currentPage = this.owner.pageIndex;
	      if (currentPage >= this.owner.firstPage) {
    		  UIUtils.showToast("无更多应用");
    		  this.owner.listView.removeFooterView(owner.footerView);
    	      return;
	      }
	      this.owner.handler.sendEmptyMessage(1);
	    }
}
