/*
 * Receives the reply to the user-code request made from a buy-list row. It keeps the clicked
 * record so the prize dialog can decide whether to reveal the result.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.BuyRecordItem;
import unnamed.ContextResponseHandler;
import unnamed.BackgroundDrawable;

/**
 * Handles the user-code request started from a row. A successful response is cast to BackgroundDrawable and
 * shown in the prize dialog.
 */
final class BuyListOrderCallback extends ContextResponseHandler<BackgroundDrawable>
{
	final BuyListClickListener owner;
	/**
	 * The row's record, kept only to read its product status when the reply arrives.
	 */
	private final BuyRecordItem buyRecord;

	BuyListOrderCallback(BuyListClickListener owner, Context context,
			BuyRecordItem buyRecord)
	{
		super(context);
		this.owner = owner;
		this.buyRecord = buyRecord;
	}

	@Override
	public final void onFinish()
	{
		super.onFinish();
		// Dismisses the loading that BuyListClickListener showed before starting the request.
		owner.activity.dismissProgress();
	}

	@Override
	public final void onFailure(HttpFailureException e)
	{
		UIUtils.showToast("请求失败请重试:" + e.getStatusCode() + e.getMessage());
	}

	@Override
	public final void handleSuccess(Object object)
	{
		BackgroundDrawable info = (BackgroundDrawable) object;
		// The result is revealed only when the product has status 2; a null product means no
		// reveal.
		boolean shouldReveal = buyRecord.product != null
				&& buyRecord.product.getStatus() == 2;
		PrizeDialog.showPrizeDialog(owner.activity, info, shouldReveal);
	}
};
