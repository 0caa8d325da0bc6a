/*
 * Fills a ListView from a TicketList response, using its tickets array as the adapter rows. Row
 * clicks go to a SubListActionHandler, which reaches the AppDetailLayout through this callback. A
 * null list, null tickets or zero tickets show the empty text instead. The common-result and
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
import unnamed.TicketList;

final class SubListCallback extends ContextResponseHandler<TicketList> {
	final AppDetailLayout outer;
	
	private final ListView listView;

	private final TextView emptyView;

	SubListCallback(AppDetailLayout outer,
			Context context, ListView listView, TextView textView) {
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
	public final void handleSuccess(Object arg0) {
		TicketList ticketList = (TicketList) arg0;
		// 2.清除loading信息
		outer.activity.dismissProgress();

		// The wrapper and its array are checked separately, since either can be null.
		if (ticketList != null && ticketList.tickets != null
				&& ticketList.tickets.length > 0) {
			// 3.创建列表适配
			AppRewardAdapter a = new AppRewardAdapter(outer.activity);
			a.setClickHandler(new SubListActionHandler(this));
			listView.setAdapter(a);
			// Items are added only after the adapter is attached to the list.
			a.addItemArray(ticketList.tickets);
		} else {
			// 3.显示空块元素
			emptyView.setText("暂无相关数据");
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
