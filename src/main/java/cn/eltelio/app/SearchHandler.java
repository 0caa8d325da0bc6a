/*
 * Message handler that loads the next page of search results when it receives message 1.
 */
package cn.eltelio.app;

import android.os.Handler;
import android.os.Message;

final class SearchHandler extends Handler {
	final SearchActivity owner;
	SearchHandler(SearchActivity owner) {
		super();
		this.owner = owner;
	}
	 @Override
	 public final void handleMessage(Message message) {
	      switch (message.what) {
	      default:
	    	  return;
	      case 1: // load more data
	    	  	// Skipped while a load is in progress, so repeated triggers don't request the same
	    	  	// page twice; for example, pageIndex 2 loads page 3.
	    	  	if (owner.loading) {
		          return;
	    	  	}
	    	  	int nextPage = owner.pageIndex + 1;
	    	  	SearchActivity.loadPage(owner, nextPage);
	    	  	break;
	      }
	    }
}
