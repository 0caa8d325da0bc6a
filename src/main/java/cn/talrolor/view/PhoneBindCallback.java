package cn.talrolor.view;

import android.content.Context;
import android.widget.EditText;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

import cn.eltelio.app.R;

/**
 * Phone-binding response handler. Every path closes the progress dialog, and failures show a
 * network-error toast. A binding takes the bound phone into the profile and the account page.
 */
final class PhoneBindCallback extends ConfigHandler {
    final PhoneBindClickListener owner;

    final String phone;

    PhoneBindCallback(PhoneBindClickListener phoneBindClickListener, Context context, String phone) {
        super(context);
        owner = phoneBindClickListener;
        this.phone = phone;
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
        // The bound phone is the profile's and the open account page's, so the next save keeps it.
        MyApplication.tools.phone = phone;
        ((EditText) owner.owner.findViewById(R.id.phone)).setText(phone);
        owner.owner.mainActivity.dismissProgress();
        result.show(owner.owner.mainActivity);

    }

    @Override
    public final void onFailure(HttpFailureException e) {
        owner.owner.mainActivity.dismissProgress();
        UIUtils.showToast("网络错误，请重试");
    }
}
