/*
 * Copies the input text into the activity's keyword field. When it is empty, an error is set on
 * the input box; otherwise a blocking loader is shown and page 0 is loaded.
 */
package cn.eltelio.app;

import android.text.TextUtils;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final SearchActivity owner;
	SearchClickListener(SearchActivity owner) {
		super(); 
		this.owner = owner;
	}
	 @Override
	 public final void onClick(View view)
	    {
	      this.owner.keyword = this.owner.searchInput.getText().toString();
	      if (TextUtils.isEmpty(this.owner.keyword)) {
	    	  this.owner.searchInput.setError("请输入要搜索的应用关键词");
	      } else {
	    	  this.owner.showUncancelableLoading();
	    	  SearchActivity.loadPage(this.owner, 0);
	      }
	    }
}
