/*
 * Profile screen where the user changes the avatar and nickname. Tapping the head row creates the
 * temp cache directory and offers camera or gallery. Results return through onActivityResult:
 * non-square images go to the system crop activity first, and square or already-cropped ones go to
 * processAvatar. processAvatar cuts a centered square, masks it to a circle, saves it as a PNG and
 * uploads it on its own thread behind a progress dialog, which onUploadFinished later closes.
 * imagePath carries the file from each capture or crop request to its result, and cacheDir must be
 * set by the head-row tap before captureImage or cropImage run.
 */
package cn.eltelio.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xd.sdk.BaseApplication;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;
import com.xd.sdk.utils.UIUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.eltelio.zqb.tools.RequestParams2;

import kf156.application.MyActivity;
import kf156.application.MyApplication;

import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.ImageUploader;
import unnamed.ApiClient;

public class CustomActivity extends MyActivity implements View.OnClickListener {

	// ------------ Picker Image --------------上传头像
	private AlertDialog pickerDialog;
	/**
	 * These request codes tell onActivityResult whether a result came from the gallery, the camera
	 * or the crop activity; 1211 there marks a return from NickActivity.
	 */
	private final static int RESULT_LOAD_IMAGE = 9162;
	private final static int REQUEST_CODE_CAPTURE_CAMEIA = 1458;// 拍照taking
																// pictures
	private final static int CUT_REQUEST_CODE = 1111;
	/**
	 * Every temp capture, crop and circle file is written here; it stays null until the head row
	 * is tapped.
	 */
	private File cacheDir;

	/**
	 * Static so that any activity can start the gallery; the result reaches that activity's
	 * onActivityResult under RESULT_LOAD_IMAGE, and a toast appears when no app can handle the
	 * pick.
	 */
	public static void pickImage(Activity activity) {
		Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		try {
			activity.startActivityForResult(i, RESULT_LOAD_IMAGE);
		} catch (ActivityNotFoundException e) {
			UIUtils.showToast("没用可用的图库软件");
		}
	}

	// 上传结束：关闭进度框并在主线程处理结果
	static void onUploadFinished(CustomActivity activity, String result) {
		// The dialog is dismissed only while the activity is alive, but the field is cleared in
		// every case so that no finished upload keeps a reference to it.
		if (activity.progressDialog2 != null && !activity.isFinishing()) {
			activity.progressDialog2.dismiss();
		}
		activity.progressDialog2 = null;
		activity.runOnUiThread(new ShowAvatarRunnable(activity, result));
	}

	private boolean cropImage(String filePath) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// 不让分配内存
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opt);
		int wi = opt.outWidth;
		int he = opt.outHeight;
		// A square image needs no crop, so false tells the caller to process the file directly.
		if (wi == he) {
			return false;
		}
		// The output edge is the shorter side capped at 500: 1200×800 gives 800 and then 500,
		// while 400×300 gives 300.
		int output = Math.min(wi, he);
		output = Math.min(output, 500);

		Uri uri = Uri.fromFile(new File(filePath));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", output);
		intent.putExtra("outputY", output);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		String fileName = "temp_" + String.valueOf(System.currentTimeMillis());

		File myCaptureFile = new File(cacheDir, fileName);
		// The crop target is remembered here because the CUT_REQUEST_CODE result reads the file
		// from imagePath, not from the intent.
		imagePath = myCaptureFile.getAbsolutePath();
		intent.putExtra("output", Uri.fromFile(myCaptureFile));
		// With return-data false, the cropped image is written to the output file instead of being
		// returned as a bitmap in the intent.
		intent.putExtra("return-data", false);

		startActivityForResult(intent, CUT_REQUEST_CODE);
		return true;

	}

	protected final void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String fileName = "temp_camera" + String.valueOf(System.currentTimeMillis());

		Uri u = Uri.fromFile(new File(cacheDir, fileName));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, u);

		// The camera writes to this file and returns no path, so the path is kept for the
		// REQUEST_CODE_CAPTURE_CAMEIA branch.
		imagePath = u.getPath();
		startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
	}

	// --路径
	private String imagePath = null;
	// --结果
	String croppedPath = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		L.w(" onActivityResult result = " + (data == null ? "null" : data.getDataString()));

		// Cancelled results are dropped before the switch, so the nickname branch also refreshes
		// only on RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// 取图片
		case RESULT_LOAD_IMAGE:
			String filePath = AppUtils.getPath(this, data.getData());
			// When a crop has been started, processing waits for the CUT_REQUEST_CODE result
			// instead of using the uncropped file.
			if (cropImage(filePath)) {
				return;
			}
			processAvatar(filePath);
			break;
		case CUT_REQUEST_CODE:
			processAvatar(imagePath);
			break;
		case REQUEST_CODE_CAPTURE_CAMEIA:
			System.out.println(" REQUEST_CODE_CAPTURE_CAMEIA " + imagePath);
			// A null imagePath means no capture target was recorded, so there is nothing to
			// process.
			if (imagePath == null || cropImage(imagePath)) {
				return;
			}
			processAvatar(imagePath);
			break;
		// Back from NickActivity, the label is re-read from the shared
		// MyApplication.tools.nickName.
		case 1211:
			((TextView) findViewById(R.id.nick)).setText(MyApplication.tools.nickName);
			break;
		}
	}

	// 处理成圆形图片
	private void processAvatar(String filePath) {

		Bitmap bm = AppUtils.decodeBitmap(filePath, 500, 500, false);
		float x = 0, y = 0;
		float radius;

		int length;

		int w = bm.getWidth();
		int h = bm.getHeight();

		// This takes a centered square from the shorter side. For 400×600: radius 200, y = 100,
		// length 400, so src is (0,100,400,500).
		if (w <= h) {
			radius = w / 2;
			y = (h - w) / 2;
			length = w;
		} else {
			radius = h / 2;
			x = (w - h) / 2;
			length = h;
		}

		Rect src = new Rect((int) x, (int) y, (int) (w - x), (int) (h - y));
		Rect dst = new Rect(0, 0, length, length);
		RectF rectF = new RectF(dst);

		Bitmap output = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// The canvas is cleared to fully transparent so that the area outside the circle stays
		// see-through in the PNG.
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(color);

		// The circle is drawn first because SRC_IN then keeps bitmap pixels only where the circle
		// already is.
		canvas.drawCircle(radius, radius, radius, paint);

		Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		paint.setXfermode(mXfermode);

		// The src square is scaled into the length×length dst, which is the same size, so nothing
		// is resized.
		canvas.drawBitmap(bm, src, dst, paint);

		// -------------保存
		String fileName = "temp_" + String.valueOf(System.currentTimeMillis());

		// The file name is based on a timestamp, so each run writes a new croppedPath.
		croppedPath = new File(cacheDir, fileName).getAbsolutePath();

		String filename = croppedPath;
		File bitmapFile = new File(filename);
		if (bitmapFile.exists()) {
			bitmapFile.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(bitmapFile);
			// PNG keeps the transparent corners; Android ignores the quality value of 90 for
			// lossless PNG.
			output.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
			L.w("保存成功 " + filename);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// When the save fails, the method returns before any dialog or upload is created.
			UIUtils.showToast("头像保存失败");
			return;
		} catch (IOException e) {
			e.printStackTrace();
			UIUtils.showToast("头像保存失败");
			return;
		}

		// -------------- 上传----------------
		ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);

		int pd = ScreenScal.dip2px(10.0F);
		progressBar.setPadding(pd, pd, pd, pd);
		progressBar.setIndeterminate(false);
		progressBar.setMax(100);

		UploadCallback iLoadListener = new UploadCallback(this, progressBar);
		ImageUploader mUploader = new ImageUploader(ApiClient.upUserPhotoUrl());
		mUploader.setListener(iLoadListener);

		// The dialog is kept in progressDialog2 so that onUploadFinished can dismiss it when the
		// upload reports back.
		progressDialog2 = new AlertDialog.Builder(this).setTitle("头像上传中").setView(progressBar).create();
		// Cancelling the dialog passes the uploader to UploadCancelListener.
		progressDialog2.setOnCancelListener(new UploadCancelListener(this, mUploader));

		// Showing a dialog on a finishing activity is avoided; the upload thread still starts
		// either way.
		if (!isFinishing()) {
			progressDialog2.show();
		}
		progressBar.setMax(100);
		new UploadThread(this, mUploader, progressBar).start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.headLayout:
			// The temp directory is recomputed and created on every tap, before either the camera
			// or the gallery can be chosen.
			cacheDir = new File(BaseApplication.BaseAppConfig.ImageCachedPath, "temp");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}

			// The picker dialog is built once and then reused on later taps.
			if (pickerDialog == null) {
				String[] ss = new String[] { "拍照", "从图片库选择" };
				pickerDialog = new AlertDialog.Builder(this).setTitle("选择").setItems(ss, new ChoiceDialogListener(this))
						.create();
				pickerDialog.setOnCancelListener(new EmptyCancelListener(this));
			}
			pickerDialog.show();

			break;
		case R.id.nickLayout:
			// 1211 is matched in onActivityResult to refresh the nickname label.
			startActivityForResult(new Intent(CustomActivity.this, NickActivity.class), 1211);
			break;

		default:
			break;
		}
	}

	/**
	 * Shared between processAvatar and onUploadFinished; it is null whenever no upload dialog is
	 * open.
	 */
	AlertDialog progressDialog2;

	/**
	 * Upload results arrive off the main thread: the upload dialog closes, then the message is shown
	 * and the avatar reloaded on the UI thread.
	 */
	@Override
	public void showMessageOnMainThread(String message) {
		onUploadFinished(this, message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbm_activity_custom);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.headLayout).setOnClickListener(this);

		ImageView imgAvatar = (ImageView) findViewById(R.id.head);

		// A local avatar file takes precedence over the URL; with neither, the layout's default
		// image stays.
		if (!TextUtils.isEmpty(MyApplication.tools.avatarPath)) {
			ImageLoader.with(this).load(new File(MyApplication.tools.avatarPath)).placeholder(R.drawable.avatar_default)
					.resize(RequestParams2.dp50, RequestParams2.dp50).into(imgAvatar);
		} else if (!TextUtils.isEmpty(MyApplication.tools.avatarUrl)) {
			ImageLoader.with(this).load(MyApplication.tools.avatarUrl).placeholder(R.drawable.avatar_default)
					.resize(RequestParams2.dp50, RequestParams2.dp50).into(imgAvatar);
		}

		findViewById(R.id.nickLayout).setOnClickListener(this);

		((TextView) findViewById(R.id.uid)).setText(MyApplication.tools.userName);
		((TextView) findViewById(R.id.userName)).setText(MyApplication.tools.account);

		((TextView) findViewById(R.id.nick)).setText(MyApplication.tools.nickName);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
