package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

/**
 * Phone-binding response handler. Every path closes the progress dialog, and failures show a
 * network-error toast.
 */
final class PhoneBindCallback extends ConfigHandler {
    final PhoneBindClickListener owner;

    PhoneBindCallback(PhoneBindClickListener phoneBindClickListener, Context context) {
        super(context);
        owner = phoneBindClickListener;
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        // The progress dialog is closed first, before the base class handles the result.
        owner.owner.mainActivity.dismissProgress();
        super.handleCommonResult(result);
    }

    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        owner.owner.mainActivity.dismissProgress();
        result.show(owner.owner.mainActivity);

    }

    @Override
    public final void onFailure(HttpFailureException e) {
        owner.owner.mainActivity.dismissProgress();
        UIUtils.showToast("网络错误，请重试");
    }
}
