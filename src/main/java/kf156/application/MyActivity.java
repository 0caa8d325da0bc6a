/*
 * Base activity that gives subclasses one lazily built, reusable loading dialog and stats
 * reporting hooks. showLoading, showUncancelableLoading and showProgress() all lead into the
 * private showProgress(msg, cancelable, listener). hideLoading and onDestroy both lead into
 * dismissProgress. onPause and onResume forward to StatsReporter after the superclass call, and
 * onCreate drops the window title.
 */
package kf156.application;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import cn.eltelio.shop.R;

import com.xd.sdk.utils.UIUtils;

import unnamed.StatsReporter;

public abstract class MyActivity extends Activity {
    public ProgressDialog progressDialog;

    private void showProgress(CharSequence msg, boolean cancelable,
            DialogInterface.OnCancelListener listener) {
        // The dialog is built only once, so the message, cancelability and listener of the first
        // call stick. For example, showLoading(listener) after showUncancelableLoading() reuses
        // the uncancelable dialog, which has no listener.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.loading_dialog);
            progressDialog.setTitle(null);
            progressDialog.setMessage(msg);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(cancelable);
            progressDialog.setOnCancelListener(listener);
        }
        // On a finishing activity the dialog is created and kept but not shown.
        if(!isFinishing()) {
            progressDialog.show();
        }
    }

    public void showLoading(DialogInterface.OnCancelListener listener) {
        showProgress("正在加载...", true, listener);
    }

    public void showUncancelableLoading() {
        showProgress("正在加载...", false, null);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showProgress() {
        showUncancelableLoading();
    }

    public void hideLoading() {
        dismissProgress();
    }

    /**
     * May be called from any thread: the toast is shown through UIUtils.
     */
    public void showMessageOnMainThread(String message) {
        UIUtils.showToast(message);
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever created or it is already hidden, so it can be
        // called repeatedly.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, so subclasses call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from staying attached to a destroyed
        // window.
        dismissProgress();
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.onResume(this);
    }
}
