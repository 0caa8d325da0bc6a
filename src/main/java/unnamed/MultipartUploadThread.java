/*
 * Builds and sends one multipart/form-data POST on its own thread, writing each Uri in array order
 * as one part, then reading the whole response as text. Each part is opened through
 * AppUtils.openUriStream, preceded by a delimiter and headers, copied in 1024-byte chunks with a
 * progress callback after each chunk, and closed in a finally block. All listener calls run on
 * this worker thread. A Uri that cannot be opened ends the request with onError after the
 * connection is disconnected, and any exception ends it with onError.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class MultipartUploadThread extends Thread {

	MultipartUploadThread(String url, Uri uris[], Context context,
			MultipartListener listener) {
		this.url = url;
		this.uris = uris;
		this.context = context;
		this.listener = listener;
	}

	private final String url;
	private final Uri uris[];
	private final Context context;
	private final MultipartListener listener;

	@Override
	public final void run() {
		try {
			// The boundary goes into the Content-Type header; each part begins with "--" plus this
			// value, which is the literal written for every part.
			String boundary = "------------------------7dc2fd5c0894";
			// Closing delimiter: "--", the boundary, "--", CRLF, after the CRLF that ends the last
			// part. It is written once, after the last part.
			StringBuilder stringbuilder = new StringBuilder("--");
			stringbuilder.append(boundary).append("--\r\n");
			byte endData[] = stringbuilder.toString().getBytes();
			HttpURLConnection httpurlconnection = (HttpURLConnection) (new URL(url))
					.openConnection();
			httpurlconnection.setDoOutput(true);
			httpurlconnection.setDoInput(true);
			httpurlconnection.setUseCaches(false);
			httpurlconnection.setRequestMethod("POST");
			httpurlconnection.setRequestProperty("connection", "Keep-Alive");
			httpurlconnection.setRequestProperty("Charsert", "UTF-8");
			StringBuilder stringbuilder1 = new StringBuilder(
					"multipart/form-data; boundary=");
			stringbuilder1.append(boundary);
			String content_type = stringbuilder1.toString();
			httpurlconnection.setRequestProperty("Content-Type",
					content_type);
			DataOutputStream dataoutputstream = new DataOutputStream(
					httpurlconnection.getOutputStream());
			// For two images of 3000 bytes each, the first part reports (0,2,0,3000), then
			// (0,2,1024,3000), (0,2,2048,3000) and (0,2,3000,3000); the second part does the same
			// with index 1.
			int total = uris.length;
			for (int i = 0; i < total; i++) {
				Uri uri = uris[i];
				InputStream fis = AppUtils.openUriStream(context, uri);
				// The body written so far is abandoned: the output is closed and the connection
				// disconnected before returning, so no response is read.
				if (fis == null) {
					listener.onError("打开文件出错,请检查后再试" + uri);
					dataoutputstream.close();
					httpurlconnection.disconnect();
					return;
				}
				try {
				int l = fis.available();
				listener.onProgress(i, total, 0L, l);
				// The filename is a fixed prefix plus the index, so each part in one request gets
				// a different name.
				String file = "图片" + i;
				String file1 = (new StringBuilder(
						"Content-Disposition: form-data;filename=\"")).append(file)
						.append("\"\r\n").toString();
				String file2 = "Content-Type:image/pjpeg" + "\r\n\r\n";
				String mStr = (new StringBuilder(
						"--------------------------7dc2fd5c0894\r\n")).append(
						file1).append(file2).toString();
				dataoutputstream.write(mStr.getBytes());
				byte data[] = new byte[1024];
				long j = 0L;
				do {
					int k = fis.read(data);
					if (k == -1)
						break;
					dataoutputstream.write(data, 0, k);
					j += k;
					listener.onProgress(i, total, j, l);
				} while (true);
				// This CRLF ends the part's content; the next delimiter, or the closing one, must
				// start on a new line.
				dataoutputstream.write("\r\n".getBytes());
				} finally {
					fis.close();
				}
			}
			dataoutputstream.write(endData);
			dataoutputstream.flush();
			dataoutputstream.close();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					httpurlconnection.getInputStream()));
			StringBuilder sb = new StringBuilder();
			// readLine drops line terminators, so a multi-line response reaches onSuccess with its
			// lines joined together.
			do {
				String s2 = br.readLine();
				if (s2 == null)
					break;
				sb.append(s2);
			} while (true);
			listener.onSuccess(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError("上传出错：\n" + e.toString());
		}
	}
}
