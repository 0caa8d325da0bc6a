/*
 * Lets a subclass get a local image path from either the camera or the gallery and receive it
 * through the abstract onImagePicked. showPickerDialog builds a two-item chooser once and reuses
 * it, handing choices and cancels to separate listener classes. A gallery pick comes back as a
 * content Uri that AppUtils.getPath turns into a path. A camera shot is written to a file whose
 * path is remembered before launch, so the result handler does not depend on the returned Intent.
 * onCreate must run before takePhoto, because the capture file goes into the temp directory that
 * onCreate creates.
 */
package cn.eltelio.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.xd.sdk.BaseApplication;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.io.File;

import kf156.application.MyActivity;

import unnamed.AppUtils;

public abstract class PickerImageActivity extends MyActivity {
    private AlertDialog pickerDialog;

    /**
     * The dialog is created lazily on first use and kept in pickerDialog, so later calls only show
     * the same instance again.
     */
    public final void showPickerDialog() {
        if (pickerDialog == null) {
            CharSequence[] items = {"拍照", "从图片库选择"};

            pickerDialog =
                    new AlertDialog.Builder(this).setTitle("选择").setItems(items, new PickerImageOkListener(this)).create();
            pickerDialog.setOnCancelListener(new PickerImageCancelListener(this));
        }
        pickerDialog.show();
    }

    /**
     * These request codes are how onActivityResult tells a camera result from a gallery result;
     * any other code is ignored there.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1458;
    private static final int REQUEST_SELECT_IMAGE = 9162;

    /**
     * The result goes to the given activity's onActivityResult and is handled by this class only
     * when that activity is a PickerImageActivity. Without a gallery app, a toast is shown instead
     * of throwing.
     */
    public static void pickImageFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
        } catch (ActivityNotFoundException ex) {
            UIUtils.showToast("没用可用的图库软件");
        }
    }

    private String cameraImagePath;
    private File imageTempDir;

    protected final void takePhoto() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The millisecond timestamp in the name gives each capture its own file inside
        // imageTempDir.
        String fileName = "temp_camera" + System.currentTimeMillis();
        Uri uri = Uri.fromFile(new File(imageTempDir, fileName));
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The path is stored because the camera writes to EXTRA_OUTPUT, and the capture branch of
        // onActivityResult uses this field rather than the returned data.
        cameraImagePath = uri.getPath();
        startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        L.w(" onActivityResult result.getData() "
                + (data == null ? "null" : data.getData()));

        String filePath = null;

        // Cancelled or failed results fall through, so onImagePicked is not called for them.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_IMAGE) {
                filePath = AppUtils.getPath(this, data.getData());
                onImagePicked(filePath);
            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + cameraImagePath);
                // With no prior takePhoto call in this instance the path is null, and the result
                // is dropped.
                if (cameraImagePath != null) {
                    onImagePicked(cameraImagePath);
                }
            }
        }
    }

    public abstract void onImagePicked(String imagePath);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Capture files go in a temp folder under the app's image cache path, and the folder is
        // created here if it is missing.
        imageTempDir = new File(BaseApplication.BaseAppConfig.ImageCachedPath, "temp");
        if (!imageTempDir.exists()) {
            imageTempDir.mkdirs();
        }
    }
}
