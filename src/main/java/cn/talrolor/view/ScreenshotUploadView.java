/*
 * Shows a page where the user picks a screenshot for one media entry and uploads it for a coin
 * reward. loadImage decodes the picked image into the screenshot field. The upload button then
 * builds a progress bar, an UploadProgressListener, an ImageUploader and a cancellable dialog, and
 * starts ImageUploadThread to send the image. The listener's callbacks later dismiss the dialog
 * and clear uploadDialog, and on success they close this page through UploadReviewRunnable.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.UserProfile;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ImageUploader;
import unnamed.MediaEntry;

/**
 * 截图上传
 *
 */
public final class ScreenshotUploadView extends LinearLayout implements cn.eltelio.app.ActionCallback, View.OnClickListener {
    MainActivity activity;
    /**
     * This is the decoded image, possibly rotated. It stays null until loadImage succeeds, the
     * upload button refuses to start while it is null, and ImageUploadThread reads it from its own
     * thread.
     */
    Bitmap screenshot;
    private LayoutInflater inflater;
    AppDetailLayout task;
    /**
     * Set when an upload starts, and reset to null by every UploadProgressListener outcome.
     */
    AlertDialog uploadDialog;
    private ImageButton closeButton;
    /**
     * Supplies the media ID for the upload URL and the preview link. UploadReviewRunnable updates
     * its resourceSize after a successful upload.
     */
    MediaEntry item;

    /**
     * Builds the upload page for the given entry; closes the page again when the entry is null.
     *
     * @param theParent the hosting activity
     * @param appDetail the detail page the entry belongs to
     * @param entry     the entry to upload a screenshot for
     */
    public ScreenshotUploadView(MainActivity theParent, AppDetailLayout appDetail, MediaEntry entry) {
        super(theParent);
        this.activity = theParent;
        this.task = appDetail;
        this.inflater = LayoutInflater.from(theParent);
        // The tab bar is hidden before the null check, so it stays hidden even when a null entry
        // makes the page close at once without inflating a layout.
        this.activity.setTabBarVisible(false);
        this.item = entry;

        if (entry == null) {
            this.activity.removeChildPage(this);
        } else {
            this.inflater.inflate(R.layout.upload_shot_detail, this);

            this.closeButton = (ImageButton) findViewById(R.id.back);
            this.closeButton.setOnClickListener(this);
            ((ImageButton) findViewById(R.id.refresh)).setVisibility(INVISIBLE);
            ((TextView) findViewById(R.id.title)).setText("上传截图");

            ((TextView) findViewById(R.id.description)).setText(entry.mediaImage);

            ((ImageView) findViewById(R.id.screenshot)).setOnClickListener(this);

            Button preview = (Button) findViewById(R.id.preview);
            // The preview button is made visible and clickable only for a non-empty preview image.
            if (!TextUtils.isEmpty(entry.previewImage)) {
                preview.setVisibility(VISIBLE);
                preview.setOnClickListener(this);
            }

            Button upload = (Button) findViewById(R.id.upload);
            upload.setText("上传截图 +" + UserProfile.formatCount(entry.resourceMode, false) + "金币");
            upload.setOnClickListener(this);

        }
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onRetry() {
    }

    /**
     * Loads the image.
     *
     * @param imageUri the image uri
     */
    public final void loadImage(Uri imageUri) {
        // The image at the picked URI's path is decoded with bounds of 700 and 700. A null result
        // leaves screenshot null, which keeps the upload blocked.
        this.screenshot = AppUtils.decodeBitmap(AppUtils.getPath(this.activity, imageUri), 700, 700, true);
        if (this.screenshot == null) {
            UIUtils.showToast("图片加载失败!");
        } else {
            // Landscape images are rotated 90 degrees so the stored image is always portrait. For
            // example, 700 by 400 becomes 400 by 700.
            if (this.screenshot.getWidth() > this.screenshot.getHeight()) {
                Bitmap bitmap = this.screenshot;
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                this.screenshot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            ((ImageView) findViewById(R.id.screenshot)).setImageBitmap(this.screenshot);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            this.activity.removeChildPage(this);
            return;

        case R.id.screenshot:
            this.activity.pickImage(14);
            return;

        case R.id.preview:
            AppUtils.openInBrowser(this.activity, this.item.previewImage);
            return;

        case R.id.upload:

            L.i("R.id.upload");
            if (this.screenshot == null) {
                UIUtils.showToast("请先选择要上传的截图");
                return;
            }

            // 弹出上传进度框
            ProgressBar progressBar = new ProgressBar(activity, null,
                    android.R.attr.progressBarStyleHorizontal);
            // Adds 10 dip of padding on every side, converted to pixels for the current screen.
            int padding = ScreenScal.dip2px(10);
            progressBar.setPadding(padding, padding, padding, padding);
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);

            // The listener gets this same bar, so its UI-thread updates move the dialog's bar from
            // 30 toward 100.
            UploadProgressListener progressListener = new UploadProgressListener(this, progressBar);

            ImageUploader imageUploader = new ImageUploader(
                    ApiClient.fileUploadUrl(this.task.getAppId(), this.item.mediaId));
            imageUploader.setListener(progressListener);

            this.uploadDialog = new AlertDialog.Builder(this.activity)
                    .setTitle("图片上传中")
                    .setView(progressBar)
                    .create();
            // Cancelling the dialog, for example with the back key, cancels this uploader.
            this.uploadDialog.setOnCancelListener(new UploadCancelListener(this, imageUploader));
            // The dialog is not shown on a finishing activity, but the upload thread below still
            // starts.
            if (!this.activity.isFinishing()) {
                this.uploadDialog.show();
            }

            progressBar.setMax(100);
            new ImageUploadThread(this, imageUploader, progressBar).start();
            return;

        default:
            return;
        }
    }
}
