/*
 * Response handler for adding a new delivery address, built by AddressSaveClickListener with the
 * submitted form values. Each outcome closes the progress dialog that was shown before the
 * request. On success the server's id and the form values go into the captured CacheEntry, which
 * then fills the first slot of the shared MyApplication.tools.addresses array. A failure only
 * shows a network-error toast.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

import unnamed.ApiResult;
import unnamed.CacheEntry;
import unnamed.ContextResponseHandler;

final class AddressAddCallback extends ContextResponseHandler<CacheEntry> {
    final AddressSaveClickListener owner;

    private final CacheEntry address;

    private final String receiverName;

    private final String receiverPhone;

    private final String province;

    private final String detailAddress;

    private final long postalCode;

    AddressAddCallback(AddressSaveClickListener addressSaveClickListener, Context context, CacheEntry address, String receiverName, String receiverPhone, String province, String detailAddress, long postalCode) {
        super(context);
        owner = addressSaveClickListener;
        this.address = address;
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        this.province = province;
        this.detailAddress = detailAddress;
        this.postalCode = postalCode;
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        owner.owner.mainActivity.dismissProgress();
        super.handleCommonResult(result);
    }

    @Override
    public final void handleSuccess(Object data) {
        CacheEntry entry = (CacheEntry) data;
        owner.owner.mainActivity.dismissProgress();
        UIUtils.showToast("添加收货地址成功");
        // A missing or empty array becomes a one-slot array so that index 0 can be written; a
        // longer existing array keeps its other entries.
        if (MyApplication.tools.addresses == null || MyApplication.tools.addresses.length == 0) {
            MyApplication.tools.addresses = new CacheEntry[1];
        }

        // The entry's fields carry address data: channelName holds the receiver name, contentType
        // the phone, categoryCode the province, categoryAlias the street address and playCount the
        // postal code.
        address.id = entry.id;
        address.channelName = receiverName;
        address.contentType = receiverPhone;
        address.categoryCode = province;
        address.categoryAlias = detailAddress;
        address.playCount = postalCode;
        MyApplication.tools.addresses[0] = address;
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        owner.owner.mainActivity.dismissProgress();
        UIUtils.showToast("网络错误，请重试");
    }
}
