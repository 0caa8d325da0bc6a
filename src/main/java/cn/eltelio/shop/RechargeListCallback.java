package cn.eltelio.shop;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.RecordPage;

final class RechargeListCallback extends ContextResponseHandler {

	@Override
	public void onSuccess(Object arg0) {
		RecordPage page = (RecordPage) arg0;
		// Page 0 replaces the list. An empty page 0 only shows a toast and keeps the old items.
		// Later pages append.
		if (page.pageIndex == 0) {
			if (page.records == null || page.records.size() == 0) {
				UIUtils.showToast("暂无数据");
			} else {
				this.activity.adapter.replaceItems(page.records);
			}
		} else {
			this.activity.adapter.appendItems(page.records);
		}

		// Once every page is loaded, only pull-from-start remains. Otherwise pulling in both
		// directions is allowed.
		if (this.activity.adapter.getPageNumber() >= page.pageCount) {
			this.activity.listView.a(Mode.PULL_FROM_START);
		} else {
			this.activity.listView.a(Mode.BOTH);
		}
	}

	@Override
	public void onFailure(HttpFailureException arg0) {
		UIUtils.showToast("请求失败请重试:" + arg0.getStatusCode() + arg0.getMessage());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.listView.n()) {
			activity.listView.o();
		}
	}

	final RechargeListActivity activity;

	RechargeListCallback(RechargeListActivity paramActivity,
			Context paramContext) {
		super(paramContext);
		this.activity = paramActivity;
	}
}
