/*
 * Completes a receipt confirmation for one prize. Once the reply's config is applied, the record's
 * status is set to 4, the list is re-bound and a toast confirms it. The loading dialog is
 * dismissed in onFinish.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ExtraConfigHandler;
import unnamed.LuckyRecord;

final class ReceiveCallback extends ExtraConfigHandler {
	final LuckyListAdapter adapter;
	
	private final LuckyRecord item;
	
	ReceiveCallback(LuckyListAdapter adapter, Context context, LuckyRecord item) {
		super(context);
		
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void applyConfig(ApiResult successResult) {
		super.applyConfig(successResult);
		
		// With status 4, the row's button becomes the enabled show button, and a click on it opens
		// the show submit screen.
		item.status = 4;
		adapter.activity.adapter.notifyDataSetChanged();
		UIUtils.showToast("确认收货成功");
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		
		adapter.activity.dismissProgress();
	}
}
