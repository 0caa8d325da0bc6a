/*
 * Reports the outcome of a purchase list request as a dialog. Config results show completion or
 * failure depending on the reload flag, while common results and network errors show failure.
 * onFinish drops the loading tip.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ExtraConfigHandler;

final class ProductBuyLoadCallback extends ExtraConfigHandler {
    final ProductBuyListActivity activity;
    private final boolean reload;

    ProductBuyLoadCallback(ProductBuyListActivity activity, Context context, boolean reload) {
        super(context);
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        // The common result goes straight to a failure dialog with the server's message.
        ProductBuyListActivity.showPayFailedDialog(activity, result.message);
    }

    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        // With reload set, the message is shown as a success; otherwise the same message is shown
        // as a failure.
        if (reload) {
            ProductBuyListActivity.showPayCompleteDialog(activity, result.message);
        } else {
            ProductBuyListActivity.showPayFailedDialog(activity, result.message);
        }
    }

    @Override
    public final void onFailure(HttpFailureException error) {
        super.onFailure(error);
        ProductBuyListActivity.showPayFailedDialog(activity, "网络错误，请稍候重试");
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
