/*
 * Request callback. On success it shows the returned result on the current MainActivity instance
 * and increments the ad count; on failure it only shows a network error toast.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class ErrorCallback extends ConfigHandler {
    final MainActivity activity;

    ErrorCallback(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        // The result is shown on the static MainActivity.instance, not on the activity field.
        result.show(MainActivity.instance);
        RequestParams2.incrementAdCount();
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        UIUtils.showToast("网络错误，稍后再尝试");
    }
}
