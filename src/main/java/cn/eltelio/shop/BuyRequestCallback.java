/*
 * Receives the reply to the cart purchase request and records the returned version flag. By result
 * code it then shows a failure or completion dialog, or hands the order to startPay. A network
 * failure shows a toast. The loading tip is dismissed on every path except code 1 and unlisted
 * codes.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;
import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.OrderResult;

final class BuyRequestCallback extends ContextResponseHandler<OrderResult> {
    final BuyClickListener holder;

    BuyRequestCallback(BuyClickListener holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        holder.activity.dismissProgress();
    }


    @Override
    public final void handleSuccess(Object object) {
        OrderResult result = (OrderResult) object;
        // The flag is stored before the switch, so it is saved whatever the code.
        MyApplication.tools.versionUpdated = result.versionFlag;
        switch (result.code) {
            case -1:
                holder.activity.dismissProgress();
                ProductBuyListActivity.showPayFailedDialog(holder.activity, result.message);
                break;
            case 0:
                holder.activity.dismissProgress();
                ProductBuyListActivity.showPayCompleteDialog(holder.activity, result.message);
                break;
            case 1:
                // Code 1 leaves the loading tip showing and passes the whole result to startPay.
                holder.activity.startPay(result);
                break;
            default:
                break;
        }

    }

    @Override
    public final void onFailure(HttpFailureException error) {
        UIUtils.showToast("请求失败请重试:" + error.getStatusCode() + error.getMessage());
        holder.activity.dismissProgress();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }
}
