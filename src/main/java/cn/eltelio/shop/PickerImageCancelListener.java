/*
 * Closes the image picker activity when its choice dialog is cancelled, for example by a back
 * press, so no picker waits for a choice.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;

/**
 * Description : 对话框取消监听<br>
 */
final class PickerImageCancelListener implements DialogInterface.OnCancelListener {
    final PickerImageActivity activity;

    PickerImageCancelListener(PickerImageActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
