/*
 * A ConfigHandler created with a null argument whose success, config and failure handlers are all
 * empty, so share-log responses are discarded.
 */
package unnamed;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

final class ShareCallbackTask extends ConfigHandler {

	final ShareActionListener parent;

	ShareCallbackTask(ShareActionListener e) {
		super(null);
		parent = e;
	}

	public final void handleSuccess(ApiResult apiresult) {
	}

	@Override
	public final void applyConfig(ApiResult apiresult) {
	}

	@Override
	public final void onFailure(HttpFailureException e) {
	}
}
