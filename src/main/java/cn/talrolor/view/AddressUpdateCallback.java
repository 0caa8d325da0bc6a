/*
 * Response handler for the update-address request sent by AddressSaveClickListener, holding the
 * form values that were submitted. Each override closes the progress dialog. applyConfig first
 * runs the base handling and shows the ApiResult, then copies the values into the entry using the
 * same field mapping as the add handler. A failure shows a network-error toast.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.CacheEntry;
import unnamed.ConfigHandler;

/**
 * Response handler for updating an existing address. Only applyConfig changes the cached entry.
 * handleCommonResult and onFailure leave it untouched.
 */
final class AddressUpdateCallback extends ConfigHandler {
    final AddressSaveClickListener owner;

    private final CacheEntry address;

    private final String receiverName;

    private final String receiverPhone;

    private final String province;

    private final String detailAddress;

    private final long postalCode;

    AddressUpdateCallback(AddressSaveClickListener addressSaveClickListener, Context context, CacheEntry address, String receiverName, String receiverPhone, String province, String detailAddress, long postalCode) {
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
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        owner.owner.mainActivity.dismissProgress();
        result.show(owner.owner.mainActivity);
        address.channelName = receiverName;
        address.contentType = receiverPhone;
        address.categoryCode = province;
        address.categoryAlias = detailAddress;
        // The id is left as it is, since the entry already carries the server id that chose the
        // update path.
        address.playCount = postalCode;
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        owner.owner.mainActivity.dismissProgress();
        UIUtils.showToast("网络错误，请重试");
    }
}
