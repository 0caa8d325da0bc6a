package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kf156.application.MyApplication;

/**
 * Downloads an APK under a progress dialog and reports the outcome to its listener on the main
 * thread. The file is "<fileName>.apk" in the folder where the update prompts look for an already
 * downloaded package; one that is there already is reported at once.
 */
public final class ApkDownloader extends Handler implements Runnable {
    private final Activity activity;
    private final String title;
    private final String url;
    private final boolean cancelable;
    private final File file;
    private ShareListener listener;
    private ProgressDialog dialog;
    private volatile boolean cancelled;

    public ApkDownloader(Activity activity, String title, String fileName, String url, boolean cancelable) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.cancelable = cancelable;
        String folder = MyApplication.cacheOnExternal ? Environment.getExternalStorageDirectory() + "/zqb/app/"
                : activity.getCacheDir().getAbsolutePath() + "/";
        this.file = new File(folder + fileName + ".apk");
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void show() {
        start();
    }

    public void start() {
        if (listener != null) {
            listener.onStart();
        }
        if (file.exists()) {
            obtainMessage(2, file.getAbsolutePath()).sendToTarget();
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage("正在下载...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
        new Thread(this).start();
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        File part = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                obtainMessage(1, code, 0, connection.getResponseMessage()).sendToTarget();
                return;
            }
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int done = 0;
            int n;
            while (!cancelled && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                obtainMessage(0, done, total).sendToTarget();
            }
            out.close();
            in.close();
            if (cancelled) {
                part.delete();
                obtainMessage(4, "下载已取消").sendToTarget();
            } else if (part.renameTo(file)) {
                obtainMessage(2, file.getAbsolutePath()).sendToTarget();
            } else {
                obtainMessage(3, "无法保存 " + file).sendToTarget();
            }
        } catch (Exception e) {
            part.delete();
            obtainMessage(3, String.valueOf(e.getMessage())).sendToTarget();
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (dialog != null) {
                dialog.setMax(Math.max(msg.arg2, 1));
                dialog.setProgress(msg.arg1);
            }
            return;
        }
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        if (listener == null) {
            return;
        }
        if (msg.what == 1) {
            listener.onHttpError(msg.arg1, (String) msg.obj);
        } else if (msg.what == 2) {
            listener.onSuccess((String) msg.obj);
        } else if (msg.what == 3) {
            listener.onError((String) msg.obj);
        } else {
            listener.onWarning((String) msg.obj);
        }
    }
}
