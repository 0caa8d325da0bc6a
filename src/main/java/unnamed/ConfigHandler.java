/*
 * Applies a server configuration response to the shared settings in MyApplication.tools. The
 * constructor fixes the parse type to ApiResult, and the final handleSuccess forwards to
 * applyConfig, which subclasses extend. Failures without a parsed error body show a toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

public abstract class ConfigHandler extends ContextResponseHandler {

    public ConfigHandler(Context context) {
        super(context);
        setDataType(ApiResult.class);
    }

    @Override
    public final void handleSuccess(Object data) {
        applyConfig((ApiResult) data);
    }

    /**
     * Saves the current asset score through saveLastState before anything changes. It then copies
     * each field only when it is present, because a negative number or an empty actionUrl means
     * keep the current value. Example: an animScale of -1 leaves the asset score as it is, while 0
     * sets it to 0.
     */
    public void applyConfig(ApiResult result) {
        MyApplication.tools.saveLastState(MyApplication.tools.getAssetScore());

        if (result.animScale >= 0) {
            MyApplication.tools.setAssetScore(result.animScale);
        }
        if (result.textScale >= 0) {
            MyApplication.tools.setTotalScore(result.textScale);
        }
        if (result.expireSeconds >= 0) {
            MyApplication.tools.levelPoints = result.expireSeconds;
        }
        if (!TextUtils.isEmpty(result.actionUrl)) {
            MyApplication.tools.actionUrl = result.actionUrl;
        }
    }

    @Override
    public void onFailure(HttpFailureException t) {
        // Runs when no error body was parsed or when a success body failed to parse, and shows the
        // status code and the message.
        UIUtils.showToast("网络错误 code=" + t.getStatusCode() + ":" + t.getMessage());

    }
}
