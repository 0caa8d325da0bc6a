package cn.eltelio.app;


import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.CacheEntry;
import unnamed.ContextResponseHandler;

/**
 * Reply to a new address (AddrAdd): the server's entry gives it its id.
 */
final class AddressAddCallback extends ContextResponseHandler<CacheEntry> {
    final AddressSaveListener owner;
    private final AddressActivity activity;
    private final CacheEntry address;
    private final String name, phone, region, detail;
    private final long zipCode;

    AddressAddCallback(AddressSaveListener owner, AddressActivity activity, CacheEntry address, String name,
            String phone, String region, String detail, long zipCode) {
        super(activity);
        this.owner = owner;
        this.activity = activity;
        this.address = address;
        this.name = name;
        this.phone = phone;
        this.region = region;
        this.detail = detail;
        this.zipCode = zipCode;
    }

    @Override
    public final void handleSuccess(Object data) {
        address.id = ((CacheEntry) data).id;
        UIUtils.showToast("添加收货地址成功");
        activity.onAddressSaved(address, name, phone, region, detail, zipCode);
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        activity.dismissProgress();
        activity.finish();
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        UIUtils.showToast("网络错误，请重试");
        activity.dismissProgress();
        activity.finish();
    }
}
