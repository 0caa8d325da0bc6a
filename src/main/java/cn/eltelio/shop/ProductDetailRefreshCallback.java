/*
 * Appends a page of buy records to the detail list. It then sets the activity's ended flag and the
 * loading view by comparing the adapter's page number with payload.type. A common result or a
 * failure sets ended to true.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.view.View;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.ListPayload;

final class ProductDetailRefreshCallback extends ContextResponseHandler<ListPayload> {

	@Override
	public void handleCommonResult(ApiResult cz) {
		super.handleCommonResult(cz);
		this.activity.ended = true;
	}

	@Override
	public void handleSuccess(Object arg0) {
		ListPayload payload = (ListPayload) arg0;
		activity.listAdapter.appendItems(payload.list);
		// For example, page number 3 with type 3 sets ended to false and hides the loading view,
		// while page 2 with type 3 sets it to true and shows the view.
		if (activity.listAdapter.getPageNumber() >= payload.type) {
			this.activity.ended = false;
			activity.loadingView.setVisibility(View.GONE);
		} else {
			this.activity.ended = true;
			activity.loadingView
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(HttpFailureException arg0) {
		this.activity.ended = true;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.scrollView.isRefreshing()) {
			activity.scrollView.onRefreshComplete();
		}
	}

	final ProductDetailActivity activity;

	ProductDetailRefreshCallback(ProductDetailActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}
}
