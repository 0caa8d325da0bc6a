/*
 * Base for plain string requests: a non-empty body is decrypted with EncryptHelpr, logged and
 * passed to handleDecrypted. Failure bodies are only decrypted and logged.
 */
package unnamed;

import android.text.TextUtils;

import cn.eltelio.zqb.tools.EncryptHelpr;

import com.xd.sdk.network.AsyncHttp.AsyncHttpResponseHandler;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

/** 简单解密handler */
public abstract class DecryptedHandler extends AsyncHttpResponseHandler {

	public abstract void handleDecrypted(String data);

	@Override
	public void onFailure(HttpFailureException t, String strMsg) {
		if (!TextUtils.isEmpty(strMsg)) {
			String data = EncryptHelpr.decrypt(strMsg);
			L.i(data);
		}
	}

	@Override
	public void onSuccess(String t) {
		if (!TextUtils.isEmpty(t)) {
			t = EncryptHelpr.decrypt(t);
			L.i(t);
		}
		// A null or empty body reaches handleDecrypted without being decrypted, so implementations
		// check for emptiness.
		handleDecrypted(t);
	}
}
