/*
 * Callbacks that ImageUploader calls: cancel, a non-2xx response, byte progress, response text,
 * error message.
 */
package unnamed;

public interface UploadListener {
	public abstract void onCancel();

	public abstract void onResponseError(int responseCode,
			String responseMessage);

	public abstract void onProgress(int current, int total);

	public abstract void onSuccess(String response);

	public abstract void onError(String errorMessage);
}
