/*
 * Handles the detail response for an AppDetailLayout. The raw response text is cached under the
 * item's task id before decoding. A decoded MediaItem is shown with its screenshots filtered. Both
 * the common-result path and the failure path dismiss the progress indicator and remove the layout
 * from the activity. The layout's isSpecial, isLoading, itemInfo and pending fields decide the
 * optional steps.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.zqb.tools.ResponseCache;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.MediaItem;

final class AppDetailCallback extends ContextResponseHandler<MediaItem> {
	final AppDetailLayout outer;

	AppDetailCallback(AppDetailLayout outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	protected final String decodeResponse(String response) {
		// Caching is skipped for special layouts, a null response or a missing itemInfo, but
		// decoding still runs in every case.
		if (!outer.isSpecial && response != null && outer.itemInfo != null) {
			// 缓存数据到本地
			ResponseCache.save(outer.itemInfo.taskId, response);
		}
		return super.decodeResponse(response);
	}

	@Override
	public final void handleCommonResult(ApiResult r) {
		super.handleCommonResult(r);

		// 1.清除loading信息
		outer.activity.dismissProgress();

		// 2.移除window
		outer.activity.removeChildPage(outer);
	}

	@Override
	public final void handleSuccess(Object object) {
		MediaItem item = (MediaItem) object;
		// 1.清除loading信息
		outer.activity.dismissProgress();
		
		if (outer.itemInfo != null) {
			// The item carries the layout's actionCount as its sortIndex before display; with no
			// itemInfo the decoded value is kept.
			item.sortIndex = outer.itemInfo.actionCount;
		}
		// 2.显示详细界面
		outer.showAppInfo(AppDetailLayout.filterScreenshots(item));

		// The batch download check and the recommend dialog run only for layouts that are not
		// special and whose isLoading flag is set.
		if (!outer.isSpecial && outer.isLoading) {
			// 批量检查新的子应用
			outer.batchCheckForDownload();
			// 3.显示跳转推荐对话框
			outer.showRecommendDialog(outer.pending);
		}
	}

	@Override
	public final void onFailure(HttpFailureException arg0) {
		// 1.清除loading信息
		outer.activity.dismissProgress();
		// 3.提示错误
		L.e(arg0);
		UIUtils.showToast("获取应用详情失败");
		// 2.移除window
		outer.activity.removeChildPage(outer);
	}

}
