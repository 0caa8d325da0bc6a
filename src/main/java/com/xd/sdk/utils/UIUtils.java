package com.xd.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xd.sdk.BaseApplication;

/** Toasts, alerts and intents for the whole app. showToast may be called from any thread. */
public class UIUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String text) {
        MAIN.post(new ToastTask(text));
    }

    public static void alert(Context context, String message) {
        alert(context, message, "确定", null);
    }

    public static void alert(Context context, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton(button, listener).show();
    }

    public static void alert(Activity activity, String message, String positive, String negative,
                             DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener).show();
    }

    /** Both buttons go to the one listener; backing out of the dialog goes to cancelListener. */
    public static void alert(Activity activity, String message, String positive, String negative,
                             DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setPositiveButton(positive, listener)
                .setNegativeButton(negative, listener).setOnCancelListener(cancelListener).show();
    }

    public static void show(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final class ToastTask implements Runnable {
        private final String text;

        ToastTask(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            // A message-less failure (e.g. an exception without message) shows an empty toast.
            Toast.makeText(BaseApplication.getContext(), text == null ? "" : text, Toast.LENGTH_SHORT).show();
        }
    }
}
