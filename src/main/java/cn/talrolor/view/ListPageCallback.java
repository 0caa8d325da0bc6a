/*
 * Processes one page of the home task list. The reply's page numbers are stored on HomePageView
 * and listed app cache entries are deleted. A first page then replaces the list and binds the
 * download handler, while later pages are filtered and appended. Errors and common results show a
 * toast, dismiss the progress dialog, clear the loading flag and hide the footer spinner.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.ResponseCache;

import java.util.ArrayList;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.TaskItem2;
import unnamed.TaskPage;

final class ListPageCallback extends ContextResponseHandler<TaskPage> {
	final HomePageView owner;

	ListPageCallback(HomePageView homePage, Context context) {
		super(context);
		this.owner = homePage;
	}
	
	@Override
    public final void handleCommonResult(ApiResult apiResult) {
        UIUtils.showToast(apiResult.message);
        this.owner.activity.dismissProgress();
        HomePageView.finishLoading(this.owner);
        HomePageView.showFooterLoading(this.owner, false);
        super.handleCommonResult(apiResult);
    }
	
	@Override
    public final void handleSuccess(Object response) {
        TaskPage list = (TaskPage) response;

        if (list == null) {
            HomePageView.finishLoading(this.owner);
            return;
        }

        HomePageView.markEnd(this.owner);

        L.i("加载成功页面=" + list.currentPage + ", 总页面=" + list.totalPages);

        this.owner.currentPage = list.currentPage;
        this.owner.totalPages = list.totalPages;

        // Each ID in completedDays is removed from ResponseCache before the list changes, and a
        // null array skips this.
        if (list.completedDays != null) {
            for (long appId : list.completedDays) {
                L.i("要删除的应用缓存ID:" + appId);
                ResponseCache.delete(appId);
            }
        }

        // A page of 0 or 1 replaces the whole list. For example, page 3 of 3 takes the else
        // branch, appends its filtered tasks and removes the footer because no page is left.
        if (this.owner.currentPage <= 1) {
            HomePageView.bindHomeData(this.owner, list);
            AppDownloadManager.bindHandler(this.owner.downloadHandler);

            this.owner.activity.dismissProgress();
        } else {
            HomePageView.showFooterLoading(this.owner, false);

            ArrayList<TaskItem2> results = RequestParams2.filterTasks(list.taskList);
            this.owner.adapter.appendItems(results);

            if (this.owner.currentPage >= this.owner.totalPages) {
            	this.owner.listView.removeFooterView(this.owner.footerView);
            }
        }

        HomePageView.finishLoading(this.owner);

        // Only exactly page 1 triggers the startup-task check, so a reply reporting page 0 binds
        // the list but skips the check.
        if (this.owner.currentPage == 1) {
            HomePageView.checkStartupTasks(this.owner);
        }
    }
	
	@Override
    public final void onFailure(HttpFailureException error) {
        UIUtils.showToast(error.getMessage());
        this.owner.activity.dismissProgress();
        HomePageView.finishLoading(this.owner);
        HomePageView.showFooterLoading(this.owner, false);
    }
}
