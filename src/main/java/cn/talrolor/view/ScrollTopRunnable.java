/*
 * Scrolls the page's scroll view back to the top once the posted layout change has run.
 */
package cn.talrolor.view;

import cn.eltelio.app.R;

final class ScrollTopRunnable implements Runnable {
	final SearchResultView owner;

	ScrollTopRunnable(SearchResultView searchResultView) {
		owner = searchResultView;
	}

	@Override
	public final void run() {
		owner.findViewById(R.id.scrollview).scrollTo(0, 0);
	}

}
