/*
 * Routes the picker dialog's choice: index 0 takes a photo and every other index opens the
 * gallery, so the photo option must stay first.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;

/**
 * Description : 对话框选项监听<br>
 */
final class PickerImageOkListener implements DialogInterface.OnClickListener {
    final PickerImageActivity activity;

    PickerImageOkListener(PickerImageActivity activity) {
        this.activity = activity;
    }


    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {// take photo
            activity.takePhoto();
        } else {// select image from gallery
            PickerImageActivity.pickImageFromGallery(activity);
        }
    }
}
