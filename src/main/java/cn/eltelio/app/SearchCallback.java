package cn.eltelio.app;

import android.content.Context;

import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.TaskItem2;
import unnamed.TaskPage;

 final class SearchCallback extends ContextResponseHandler<TaskPage> {
	 final SearchActivity owner;
	  SearchCallback(SearchActivity owner, Context context) {
		super(context);
		this.owner = owner;
	  }
	 @Override
	 public final void handleCommonResult(ApiResult apiResult) {
	      UIUtils.showToast(apiResult.message);
	      this.owner.dismissProgress();
	      SearchActivity.finishLoading(owner);
	      SearchActivity.updateLoadingState(this.owner, false);
	      super.handleCommonResult(apiResult);
	    }
	  @Override
	  public final void handleSuccess(Object taskPage) {
		  TaskPage page = (TaskPage)taskPage;
	     	 if (page == null) {
	     		 return;
	     	 }
	      this.owner.pageIndex = page.currentPage;
	      this.owner.firstPage = page.totalPages;
	      if (this.owner.pageIndex == 1) {
	    	 SearchActivity.showResults(this.owner, page);
	    	  
	        AppDownloadManager.bindHandler(this.owner.downloadHandler);
	        this.owner.dismissProgress();
	      } else {
	        SearchActivity.updateLoadingState(this.owner, false);
	        ArrayList<TaskItem2> data = RequestParams2.filterTasks(page.taskList);
	        this.owner.adapter.addAllItems(data);
	      }
	      if (this.owner.pageIndex >= this.owner.firstPage) {
	        this.owner.listView.removeFooterView(this.owner.footerView);
	      }
	      SearchActivity.finishLoading(owner);
	    }
	  @Override
	  public final void onFailure(HttpFailureException e) {
		  UIUtils.showToast(e.getMessage());
		  this.owner.dismissProgress();
		  SearchActivity.finishLoading(owner);
		  SearchActivity.updateLoadingState(this.owner, false);
	    }
}
