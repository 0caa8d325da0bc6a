/*
 * Fills a ListView with TaskItem2 rows from a list response. Each row's click goes to an
 * AppListActionHandler, which reaches the owning AppDetailLayout back through this callback's
 * outer field. A null or empty array shows the empty-text view instead. The common-result and
 * failure paths dismiss the progress indicator and remove the layout page from the activity.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltelio.app.AppRewardAdapter;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.TaskItem2;

final class AppListCallback extends ContextResponseHandler<TaskItem2[]> {
	final AppDetailLayout outer;

	private final ListView listView;

	private final TextView emptyView;

	AppListCallback(AppDetailLayout outer, Context context,
			ListView listView, TextView textView) {
		super(context);
		this.outer = outer;
		this.listView = listView;
		this.emptyView = textView;
	}

	@Override
	public final void handleCommonResult(ApiResult r) {
		super.handleCommonResult(r);

		// 2.清除loading信息
		outer.activity.dismissProgress();

		// 3.移除window
		outer.activity.removeChildPage(outer);
	}

	@Override
	public final void handleSuccess(Object result) {
		TaskItem2[] configItem = (TaskItem2[]) result;
		// 2.清除loading信息
		outer.activity.dismissProgress();

		if (configItem != null && configItem.length > 0) {
			// 3.创建列表适配
			AppRewardAdapter a = new AppRewardAdapter(outer.activity);
			// The click handler is attached before the adapter is set on the list and before its
			// items are added.
			a.setClickHandler(new AppListActionHandler(this));
			listView.setAdapter(a);
			a.addItemArray(configItem);
		} else {
			// 3.显示空块元素
			emptyView.setText("暂无相关数据");
			// The empty view is only made visible here; nothing in this class hides it again if a
			// later load succeeds.
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFailure(HttpFailureException arg0) {
		// 2.清除loading信息
		outer.activity.dismissProgress();
		// 4.提示错误
		L.e(arg0);
		UIUtils.showToast("获取列表失败");
		// 3.移除window
		outer.activity.removeChildPage(outer);
	}

}
