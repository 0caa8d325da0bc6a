/*
 * Sends the bytes of one InputStream as a raw application/octet-stream POST body to the URL given
 * at construction. Progress, cancellation, the response text and errors are reported to an
 * optional UploadListener. cancel() only sets a flag, and the copy loop checks it before writing
 * each chunk, so a cancel stops the upload at the next chunk.
 */
package unnamed;

import com.xd.sdk.utils.L;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageUploader {

	public ImageUploader(String url) {
		this.url = url;
	}

	private InputStream stream = null;
	private String url;
	/**
	 * Once set to true, it stays true, because nothing in this class sets it back; later upload
	 * calls on the same instance then stop at their first chunk.
	 */
	private boolean cancelled;
	private UploadListener listener;

	/**
	 * 取消上传
	 */
	public final void cancel() {
		cancelled = true;
	}

	public final void upload(InputStream stream) {
		OutputStream output = null;
		HttpURLConnection connection = null;
		if (null != stream) {
			try {
				// available() is read once, before any bytes are consumed; that value becomes both
				// the Content-Length header and the total passed to onProgress.
				int total = stream.available();
				L.i("url = " + url);
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestProperty("Content-Type",
						"application/octet-stream");
				connection.setRequestProperty("Content-Length",
						String.valueOf(total));
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				output = connection.getOutputStream();
				// The stream is copied in 10240-byte chunks, and cur counts the bytes sent so far;
				// a 25000-byte stream reports 10240, 20480, then 25000.
				int cur = 0, len = 0, buff = 10240;
				byte[] data = new byte[buff];
				while ((len = stream.read(data)) != -1) {
					// cancellation takes effect whether or not a listener is set
					if (cancelled) {
						if (listener != null) {
							listener.onCancel();
						}
						return;
					}
					output.write(data, 0, len);
					output.flush();
					cur += len;
					if (listener != null) {
						listener.onProgress(cur, total);
					}
				}
				connection.connect();
				if (connection.getResponseCode() >= 200
						&& connection.getResponseCode() < 300) {
					// A response with no declared length (-1) or a length of zero skips reading
					// the body, and onSuccess receives an empty string.
					int length = connection.getContentLength();
					if (length > 0) {
						DataInputStream dis = new DataInputStream(
								connection.getInputStream());
						data = new byte[length];
						dis.readFully(data);
						if (listener != null) {
							listener.onSuccess(new String(data, "UTF-8"));
						}
					} else {
						if (listener != null) {
							listener.onSuccess("");
						}
					}
				} else {
					if (listener != null) {
						listener.onResponseError(
								connection.getResponseCode(),
								connection.getResponseMessage());
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onError(e.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onError(e.getMessage());
				}
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
		} else {
			// A null stream opens no connection and only reports onError.
			if (listener != null) {
				listener.onError("读取图片数据失败 ： inputStream is null");
			}
		}
	}

	public final void setListener(UploadListener listener) {
		this.listener = listener;
	}
}
