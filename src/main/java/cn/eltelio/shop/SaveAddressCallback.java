/*
 * Completes adding a new stored address. On success it copies the server id and the entered values
 * into the stored address object that the dialog listener holds. It then puts that object in slot
 * 0 of the application-wide address array, closes the dialog and submits the entered address for
 * the record. A failure hides loading and shows a toast, leaving the dialog as it is.
 */
package cn.eltelio.shop;

import android.app.AlertDialog;
import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;
import unnamed.ApiResult;
import unnamed.CacheEntry;
import unnamed.ContextResponseHandler;
import unnamed.LuckyRecord;

final class SaveAddressCallback extends ContextResponseHandler<CacheEntry> {

    final AddressDialogClickListener parent;

    private final CacheEntry newAddress;

    private final CacheEntry oldAddress;

    private final AlertDialog dialog;

    private final LuckyRecord item;

    SaveAddressCallback(AddressDialogClickListener parent,
                        Context context, CacheEntry oldAddress,
                        CacheEntry newAddress, AlertDialog dialog,
                        LuckyRecord item) {
        super(context);
        this.parent = parent;
        this.oldAddress = oldAddress;
        this.newAddress = newAddress;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void handleCommonResult(ApiResult arg0) {
        // Loading is hidden before the base handler processes the common result.
        this.parent.activity.hideLoading();
        super.handleCommonResult(arg0);
    }

    @Override
    public final void handleSuccess(Object arg0) {
        final CacheEntry cacheEntry = (CacheEntry) arg0;
        // The array is created only when null or empty; otherwise slot 0 is overwritten and any
        // further entries stay.
        if (MyApplication.tools.addresses == null
                || MyApplication.tools.addresses.length == 0) {
            MyApplication.tools.addresses = new CacheEntry[1];
        }
        // Only the id comes from the reply; the other fields come from the entered values, so the
        // stored object matches what was sent.
        this.oldAddress.id = cacheEntry.id;
        this.oldAddress.channelName = this.newAddress.channelName;
        this.oldAddress.contentType = this.newAddress.contentType;
        this.oldAddress.categoryCode = this.newAddress.categoryCode;
        this.oldAddress.categoryAlias = this.newAddress.categoryAlias;
        this.oldAddress.playCount = this.newAddress.playCount;
        MyApplication.tools.addresses[0] = this.oldAddress;
        this.dialog.dismiss();
        // Submits the entered entry itself, not the stored object that now carries the id.
        this.parent.activity.submitAddress(this.item, this.newAddress);
    }

    @Override
    public final void onFailure(HttpFailureException arg0) {
        this.parent.activity.hideLoading();
        // The toast text is fixed and does not include the status code.
        UIUtils.showToast("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
    }

}
