/*
 * Stores the trimmed, non-empty response body in ApiClient.realIp and logs it. An empty body keeps
 * the previous value, and failures are only logged.
 */
package unnamed;

import android.text.TextUtils;

import com.xd.sdk.network.AsyncHttp.AsyncHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

final class IpHandler extends AsyncHttpResponseHandler {

	@Override
	public void onFailure(HttpFailureException t, String strMsg) {
		super.onFailure(t, strMsg);
		L.i(t.getMessage() + " : " + strMsg);
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		if (!TextUtils.isEmpty(t)) {
			ApiClient.realIp = t.trim();
		}
		L.i("ip : " + ApiClient.realIp);
	}
}
