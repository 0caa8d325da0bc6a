/*
 * Handler that logs a line and asks MainActivity to reload its result products for every message
 * it receives.
 */
package cn.eltelio.app;

import android.os.Handler;
import android.os.Message;

import com.xd.sdk.utils.L;

final class AutoLoadHandler extends Handler
{
    AutoLoadHandler(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The message's what, arg and obj values are never read, so any message sent here triggers
        // exactly one reload.
        super.handleMessage(message);
        L.w((new StringBuilder("autoLoadResultHandler")).append("    handleMessage").toString());
        activity.loadResultProducts();
    }

    final MainActivity activity;
}
