/*
 * Receives multipart upload results; onProgress gets the part index, the part count, the bytes
 * sent and the part size.
 */
package unnamed;

public interface MultipartListener {
	public abstract void onSuccess(String response);

	public abstract void onError(String errorMessage);

	public abstract void onProgress(int position, int length, long length2,
			long length3);
}
