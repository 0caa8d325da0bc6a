/*
 * Callbacks for a share request: start, HTTP error with status and body, JSON success, error,
 * warning.
 */
package unnamed;

public interface ShareListener {
	public abstract void onStart();

	public abstract void onHttpError(int statusCode, String errorResponse);

	public abstract void onSuccess(String jsonBody);

	public abstract void onError(String errorMessage);

	public abstract void onWarning(String warningMessage);
}
