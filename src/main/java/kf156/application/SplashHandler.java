/*
 * Handler bound to the looper of the thread that creates it; it ignores the message contents and
 * forwards every message to the activity's onSplashFinished.
 */
package kf156.application;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final MySplashActivity activity;

    SplashHandler(MySplashActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.onSplashFinished();
    }
}
