/*
 * Completes editing the stored address. After the update is applied it copies the entered values
 * into the stored address object in place, closes the dialog and submits the entered address for
 * the lucky record. Unlike SaveAddressCallback it keeps the existing id and does not touch the
 * application-wide address array.
 */
package cn.eltelio.shop;

import android.app.AlertDialog;
import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.CacheEntry;
import unnamed.ConfigHandler;
import unnamed.LuckyRecord;

final class UpdateAddressCallback extends ConfigHandler {

    final AddressDialogClickListener parent;

    private final CacheEntry newAddress;

    private final CacheEntry oldAddress;

    private final AlertDialog dialog;

    private final LuckyRecord item;

    UpdateAddressCallback(final AddressDialogClickListener parent,
                          final Context context, final CacheEntry oldAddress,
                          final CacheEntry newAddress, final AlertDialog dialog,
                          final LuckyRecord item) {
        super(context);
        this.parent = parent;
        this.oldAddress = oldAddress;
        this.newAddress = newAddress;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void handleCommonResult(final ApiResult arg0) {
        // Loading is hidden before the base handler processes the common result.
        this.parent.activity.hideLoading();
        super.handleCommonResult(arg0);
    }

    @Override
    public final void applyConfig(final ApiResult result) {
        // Fields are copied only after the base handler has applied the result.
        super.applyConfig(result);
        // The listener holds this same object, so its unchanged-address check compares against the
        // new values afterwards.
        this.oldAddress.channelName = this.newAddress.channelName;
        this.oldAddress.contentType = this.newAddress.contentType;
        this.oldAddress.categoryCode = this.newAddress.categoryCode;
        this.oldAddress.categoryAlias = this.newAddress.categoryAlias;
        this.oldAddress.playCount = this.newAddress.playCount;
        this.dialog.dismiss();
        this.parent.activity.submitAddress(this.item, this.newAddress);
    }

    @Override
    public final void onFailure(HttpFailureException arg0) {
        // On failure the stored address keeps its old values and nothing is submitted.
        this.parent.activity.hideLoading();
        UIUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
    }

}
