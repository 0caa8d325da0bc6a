/*
 * Dialog button handler that ApiResult attaches for code -1. With an Activity, it finishes it and
 * starts the package's launch intent to reopen the app. With any other context, it kills the
 * process without restarting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class RestartAppListener implements DialogInterface.OnClickListener {

    private final Context context;

    RestartAppListener(final ApiResult result, final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int arg1) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
