/*
 * Form for publishing a show for a won prize, which is passed in as the "prize" extra. Each picked
 * image is decoded, added to the grid through imageAdapter, and uploaded on its own
 * ImageUploadThread to a URL built from the prize id; an image counts as uploaded once its url is
 * set. submit checks the title, the comment and that every image has a url, then joins the urls
 * with commas and posts them behind a non-cancelable progress dialog. The inflated form view is
 * kept so showForm can put it back, and showingForm decides whether Back leaves the screen or
 * returns to the form.
 */
package cn.eltelio.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;
import com.xd.sdk.utils.UIUtils;

import widget.view.FullGridView;

import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.ImageUploader;
import unnamed.LuckyRecord;
import unnamed.UploadImage;
import unnamed.ApiClient;

public class ShowSubmitActivity extends PickerImageActivity {

    UploadImageAdapter imageAdapter;

    private FullGridView imageGrid;

    EditText titleInput;

    EditText commentInput;

    LuckyRecord prize;

    /**
     * One dialog is created lazily and reused by showLoading and dismissProgress.
     */
    private ProgressDialog progressDialog3;

    /**
     * Grid cell size in pixels, three cells per row with a 3:4 width-to-height shape; set at the
     * end of onCreate.
     */
    int itemWidth;

    int itemHeight;

    static void markFormHidden(ShowSubmitActivity activity) {
        activity.showingForm = false;
    }

    /**
     * Checks run in order and stop at the first failure: empty title, then empty comment, then any
     * image still without a url, each with its own message.
     */
    static void submit(ShowSubmitActivity activity) {
        String title = activity.titleInput.getText().toString();
        if (TextUtils.isEmpty(title)) {
            activity.titleInput.setError("标题不能为空！");
            return;
        }
        String comment = activity.commentInput.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            activity.commentInput.setError("评论不能为空！");
            return;
        }
        // With no images the string stays empty, the trim below is skipped, and the request is
        // sent with "".
        String images = "";
        for (UploadImage image : activity.imageAdapter.getImages()) {
            L.w("item=" + image.url);
            if (TextUtils.isEmpty(image.url)) {
                UIUtils.showToast("还有图片未上传成功，请等待上传成功后，再提交");
                return;
            }
            // Each url is followed by a comma, so "a" and "b" give "a,b,", which is trimmed below
            // to "a,b".
            images = images + image.url + ",";
        }
        // 去掉末尾的逗号
        if (images.length() > 0) {
            images = images.substring(0, images.length() - 1);
        }
        activity.showLoading(null);
        ApiClient.postDbsdImgUpload(activity.prize.id, title, comment, images, new SubmitCallback(activity, activity));
    }

    @Override
    public final void showLoading(DialogInterface.OnCancelListener listener) {
        if (progressDialog3 == null) {
            progressDialog3 = new ProgressDialog(this);
        }
        // The dialog is cancelable only when a cancel listener is given. A null listener, as
        // passed by submit and showUncancelableLoading, keeps it up until dismissProgress.
        if (listener != null) {
            progressDialog3.setCancelable(true);
            progressDialog3.setOnCancelListener(listener);
        } else {
            progressDialog3.setCancelable(false);
        }
        // Showing a dialog for an Activity that is finishing can throw, so the show is skipped in
        // that case.
        if (!isFinishing()) {
            progressDialog3.show();
        }
    }

    @Override
    public final void onImagePicked(String filePath) {
        L.w("filePath"+filePath);
        // Decodes within 540x720, the same ratio used for the grid cells. A null result means the
        // file could not be read, and nothing is uploaded.
        Bitmap bitmap = AppUtils.decodeBitmap(filePath, 540, 720, true);
        if (bitmap == null) {
            UIUtils.showToast("图片加载失败!");
            return;
        }
        UploadImage file = new UploadImage();
        file.state = 0;
        file.bitmap = bitmap;
        file.state = 0;

        ImageUploadListener listener = new ImageUploadListener(this, file);
        ImageUploader imageUploader = new ImageUploader(ApiClient.dbsdImgUploadUrl(prize.id));
        // The listener is attached before the thread starts, so no upload callback can run without
        // it.
        imageUploader.setListener(listener);
        ImageUploadThread thread = new ImageUploadThread(this, imageUploader, file);
        thread.start();
        // The image is added right away with no url yet; this is what makes submit refuse until
        // the upload fills the url in.
        imageAdapter.addImage(file);
    }

    @Override
    public final void showUncancelableLoading() {
        showLoading(null);
    }

    @Override
    public final void dismissProgress() {
        if (progressDialog3 != null && !isFinishing()) {
            if (progressDialog3.isShowing()) {
                // Exceptions from dismiss are swallowed so that closing the dialog never crashes
                // the screen.
                try {
                    progressDialog3.dismiss();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    Handler uploadHandler = new SubmitRefreshHandler(this);

    boolean showingForm = true;

    private View contentView;

    /**
     * Setting the kept view again restores the form with any typed text intact;
     * notifyDataSetChanged redraws the image grid inside it.
     */
    public final void showForm() {
        setContentView(contentView);
        imageAdapter.notifyDataSetChanged();
        showingForm = true;
    }

    @Override
    public void onBackPressed() {
        // markFormHidden clears showingForm. While it is false, Back returns to the form instead
        // of closing the screen.
        if (showingForm) {
            super.onBackPressed();
        } else {
            showForm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once and kept in contentView so showForm can restore this same
        // view.
        contentView = getLayoutInflater().inflate(R.layout.activity_show_submit, null);
        setContentView(contentView);
        prize = (LuckyRecord) getIntent().getSerializableExtra("prize");

        if (prize == null) {
            UIUtils.showToast("数据异常，请重启程序后再试");
            // RESULT_CANCELED tells the caller nothing was submitted, and the return stops
            // onCreate before prize is dereferenced.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        findViewById(R.id.close).setOnClickListener(new SubmitCancelListener(this));

        if (!TextUtils.isEmpty(prize.imageUrl)) {
            ImageView productImage = ((ImageView) findViewById(R.id.submitPhoto));
            ImageLoader.with(this).load(prize.imageUrl).placeholder(R.drawable.duck)
                    .resize(RequestParams2.dp60, RequestParams2.dp60).into(productImage);
        }
        ((TextView) findViewById(R.id.productTitle)).setText(prize.getTitle());
        titleInput = (EditText) findViewById(R.id.title);
        commentInput = (EditText) findViewById(R.id.note);

        ImageView cameraButton = (ImageView) findViewById(R.id.camera_btn);
        cameraButton.setOnClickListener(new SubmitButtonListener(this));
        imageGrid = (FullGridView) findViewById(R.id.image_gridview);
        imageAdapter = new UploadImageAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new SubmitItemClickListener(this));
        Button submitBut = (Button) findViewById(R.id.commitBut);
        submitBut.setOnClickListener(new SubmitUploadListener(this));

        int screenWidth = ScreenScal.getScreenWidth();
        // Three cells and four 5 dp gaps share the width. On a 1080 px screen where 5 dp is 15 px,
        // (1080 - 60) / 3 = 340, and the height is 340 * 720 / 540 = 453.
        itemWidth = (screenWidth - ScreenScal.dip2px(5) * 4) / 3;
        itemHeight = itemWidth * 720 / 540;
    }


}
