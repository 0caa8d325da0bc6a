/*
 * When run, it refreshes the activity's data and then asks HomePageView for the next page, in that
 * order.
 */
package cn.talrolor.view;

import com.xd.sdk.utils.L;

final class ListRefreshRunnable implements Runnable {
	final HomePageView owner;
	
	ListRefreshRunnable(HomePageView homePage) {
		this.owner = homePage;
	}
	
	@Override
    public final void run() {
        L.i(" listView.post");
        this.owner.activity.refreshData();
        this.owner.loadNextPage();
    }
}
