/*
 * Handles the check reply for the purchase list. Product ids in the reply are marked selected and
 * removed from the local shopping store. The returned version is then saved and shown, and the
 * list and totals are refreshed. Errors and common results close the screen instead.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.TextUtils;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;
import unnamed.ApiResult;
import unnamed.BuyOrder;
import unnamed.ContextResponseHandler;
import unnamed.DbInfo;

final class ProductBuyCheckCallback extends ContextResponseHandler<DbInfo> {
    final ProductBuyListActivity activity;

    ProductBuyCheckCallback(ProductBuyListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Shared exit path: drop the loading tip, then finish the activity.
     */
    private void resolveTypes() {
        activity.dismissProgress();
        activity.finish();
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        resolveTypes();
    }

    @Override
    public final void handleSuccess(Object object) {
        DbInfo info = (DbInfo) object;
        activity.dismissProgress();
        if (info != null) {
            if (!TextUtils.isEmpty(info.ids)) {
                // Ids arrive comma separated. An entry that fails to parse is printed and skipped
                // without stopping the rest, so "12,x,7" still handles 12 and 7.
                String[] ids = info.ids.split(",");
                for (String item : ids) {
                    try {
                        long pid = Long.parseLong(item);
                        for (BuyOrder o : activity.items) {
                            // Only the first order with a matching productId is marked and
                            // deleted; the search then moves on to the next id.
                            if (o.productId == pid) {
                                o.selected = true;
                                ShoppingDbHelper.getInstance().deleteByPid(pid);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            MyApplication.tools.versionUpdated = info.dbVersion;
            activity.tipView.setText(String.valueOf(info.dbVersion));
            // Redrawing after the marks lets each selected marker show, and message 0 makes
            // ProductBuyListHandler call refreshTotals.
            activity.adapter.notifyDataSetChanged();
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onFailure(HttpFailureException error) {
        UIUtils.showToast("请求失败请重试:" + error.getStatusCode() + error.getMessage());
        resolveTypes();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }
}
