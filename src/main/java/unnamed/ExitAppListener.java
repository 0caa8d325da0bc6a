/*
 * Dialog button handler that ApiResult attaches for code -3. It finishes the Activity it was
 * given, or kills the whole process when the context is not an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {

    private final Context context;

    ExitAppListener(final ApiResult result, final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int arg1) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
