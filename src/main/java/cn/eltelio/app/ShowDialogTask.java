package cn.eltelio.app;

import android.content.DialogInterface;

/**
 * Shows the splash notice on the main thread. button1, when given, opens the network settings;
 * button2 and cancelling close the app.
 */
final class ShowDialogTask implements Runnable, DialogInterface.OnClickListener {
    final SplashActivity activity;
    private final String title;
    private final String msg;
    private final String button1;
    private final String button2;

    ShowDialogTask(SplashActivity activity, String title, String msg, String button1, String button2) {
        this.activity = activity;
        this.title = title;
        this.msg = msg;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    public final void run() {
        activity.showAlertDialog(activity, title, msg, button1, button2, this, new ErrorDialogCancelListener(activity));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SplashActivity.openNetworkSettings(activity);
        } else {
            activity.finish();
        }
    }
}
