package unnamed;

import android.text.TextUtils;

import com.xd.sdk.network.AsyncHttp.AsyncHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

/**
 * Stores a non-empty response body unchanged in ApiClient.apiKey and logs it. An empty body keeps
 * the previous key, and failures are only logged.
 */
final class TaobaoHandler extends AsyncHttpResponseHandler {

	@Override
	public void onFailure(HttpFailureException t, String strMsg) {
		super.onFailure(t, strMsg);
		L.i(t.getMessage() + " : " + strMsg);
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		if (!TextUtils.isEmpty(t)) {
			ApiClient.apiKey = t;
		}
		L.i("taobaoData : " + ApiClient.apiKey);
	}
}
