package cn.eltelio.app;

import android.content.DialogInterface;

/**
 * The address form closed: a cancelled form closes the screen; a saved one leaves that to the
 * reply, which is awaited behind the loading dialog.
 */
final class AddressDismissListener implements DialogInterface.OnDismissListener {
    final AddressActivity activity;

    AddressDismissListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
            activity.finish();
        }
    }
}
