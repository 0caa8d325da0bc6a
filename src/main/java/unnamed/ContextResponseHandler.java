/*
 * Layers the app's conventions over ResponseHandler: success and failure bodies are decrypted with
 * EncryptHelpr and logged before JSON parsing, and error bodies parse as ApiResult. A parsed error
 * goes to handleCommonResult, which shows it using the stored Context. Without a parsed error,
 * onFailure is called instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.eltelio.app.MainActivity;
import cn.eltelio.zqb.tools.EncryptHelpr;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

public abstract class ContextResponseHandler<T> extends ResponseHandler {
	private Context context;

	public ContextResponseHandler(Context context) {
		// Error bodies always parse as ApiResult, which is the type handleFailedResult casts to.
		super.setErrorType(ApiResult.class);
		this.context = context;
	}

	@Override
	protected final String decodeFailure(String data) {
		// Logs both the encrypted and the decrypted text before the base class parses it.
		L.i(data);
		data = EncryptHelpr.decrypt(data);
		L.i(data);
		return super.decodeFailure(data);
	}

	@Override
	protected String decodeResponse(String data) {
		data = EncryptHelpr.decrypt(data);
		L.i(data);
		return super.decodeResponse(data);
	}

	@Override
	public abstract void onFailure(HttpFailureException t);

	/** 处理公共业务逻辑，code为-1002时回到主页面 */
	public void handleCommonResult(ApiResult result) {
		result.show(context);

		// For code -1002, a non-main Activity is finished, with MainActivity reopened first when
		// an instance exists, and MainActivity then switches to page 4. A MainActivity context is
		// never finished here.
		if (result.code == -1002) {
			if (context instanceof Activity && !(context instanceof MainActivity)) {
				if (MainActivity.instance != null) {
					Intent intent = new Intent(context, MainActivity.class);
					// REORDER_TO_FRONT brings the running MainActivity forward instead of stacking
					// a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(intent);
				}
				((Activity) context).finish();
			}
			if (MainActivity.instance != null) {
				MainActivity.instance.selectPage(4);
			}
		}
	}

	@Override
	public final void handleFailedResult(HttpFailureException t, Object errorResult) {
		ApiResult result = (ApiResult) errorResult;
		// Null means the decoded body parsed to nothing, so the status-only onFailure path handles
		// it.
		if (result == null) {
			onFailure(t);
		} else {
			handleCommonResult(result);
		}
	}
}
