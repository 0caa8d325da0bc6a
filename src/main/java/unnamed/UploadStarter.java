/*
 * Starts a new MultipartUploadThread per call; listener callbacks then arrive on that thread, not
 * the caller's.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UploadStarter {
	public static void startUpload(Context context, String url, Uri[] uris,
			MultipartListener listener) {
		new MultipartUploadThread(url, uris, context, listener).start();
	}
}
