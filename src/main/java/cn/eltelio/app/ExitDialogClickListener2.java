/*
 * Dialog button listener that reacts only to the negative button.
 */
package cn.eltelio.app;

import android.content.DialogInterface;

final class ExitDialogClickListener2
    implements DialogInterface.OnClickListener
{
    ExitDialogClickListener2(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE, so only -2 reaches
        // showTaskSummary.
        if(i != -1 && i == -2)
            activity.showTaskSummary();
    }

    final MainActivity activity;
}
