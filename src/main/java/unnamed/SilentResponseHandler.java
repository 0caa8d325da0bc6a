package unnamed;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

/**
 * Decrypts and parses responses as ApiResult like its base, but ignores successes, error results
 * and failures alike. Nothing is shown, and code -1002 triggers no navigation.
 */
public final class SilentResponseHandler extends ContextResponseHandler {

	public SilentResponseHandler(Context context) {
		super(context);
		setDataType(ApiResult.class);
	}

	@Override
	public void handleSuccess(Object data) {
	}

	@Override
	public void handleCommonResult(ApiResult result) {
	}

	@Override
	public void onFailure(HttpFailureException t) {
	}
}
