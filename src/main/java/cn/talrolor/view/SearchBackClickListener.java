/*
 * Back button on the search result page; it removes the page from MainActivity.
 */
package cn.talrolor.view;

import android.view.View;

final class SearchBackClickListener implements android.view.View.OnClickListener {
	final SearchResultView searchView;

	SearchBackClickListener(SearchResultView searchResultView) {
		searchView = searchResultView;
	}

	@Override
	public final void onClick(View view) {
		searchView.activity.removeChildPage(searchView);
	}
}
