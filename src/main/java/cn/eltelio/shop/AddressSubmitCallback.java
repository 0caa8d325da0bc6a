/*
 * Finishes a shipping-address submission for one lucky record. On a successful result it copies
 * the receiver name, phone and address into the record, sets its status to 2 and refreshes the
 * list adapter so the row shows the change. The loading indicator is hidden in onFinish.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.CacheEntry;
import unnamed.ExtraConfigHandler;
import unnamed.LuckyRecord;

final class AddressSubmitCallback extends ExtraConfigHandler {

    final UserLuckyListActivity activity;

    private final CacheEntry address;

    private final LuckyRecord item;

    AddressSubmitCallback(final UserLuckyListActivity activity,
                          final Context context, final LuckyRecord item,
                          final CacheEntry address) {
        super(context);
        this.activity = activity;
        this.item = item;
        this.address = address;
    }

    @Override
    public final void applyConfig(final ApiResult arg0) {
        // The base handler runs first and the record is changed only after it.
        super.applyConfig(arg0);
        this.item.status = 2;
        this.item.receiverName = this.address.channelName;
        this.item.receiverPhone = this.address.contentType;
        // receiverAddress takes the entry's getKey() value rather than a single field.
        this.item.receiverAddress = this.address.getKey();
        this.activity.adapter.notifyDataSetChanged();
        UIUtils.showToast("\u63d0\u4ea4\u6536\u8d27\u5730\u5740\u6210\u529f");
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        this.activity.hideLoading();
    }
}
