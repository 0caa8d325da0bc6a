/*
 * Handles the game detail response that builds the task page. On success it fills the texts and
 * shows optional lines only for non-empty fields. It loads the icon and the preview gallery, and
 * sets the main button from install/download state and the task button from detail.status. Both
 * buttons share one TaskActionClickListener. Both the common-result path and a network failure
 * dismiss progress and remove the page.
 */
package cn.talrolor.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;

import widget.view.MyProgress;

import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.ContextResponseHandler;
import unnamed.GameDetail;
import unnamed.ImageLoader;

final class TaskCallback extends ContextResponseHandler<GameDetail> {
	final AppTaskView taskView;

	TaskCallback(AppTaskView taskView, Context context) {
		super(context);
		this.taskView = taskView;
	}

	@Override
	public final void handleCommonResult(ApiResult result) {
		// Unlike success, this path closes the whole page after the base handling.
		super.handleCommonResult(result);
		taskView.activity.dismissProgress();
		taskView.activity.removeChildPage(taskView);
	}

	@Override
	public final void handleSuccess(Object object) {
		final GameDetail detail = (GameDetail) object;
		// Dismissed before the null check, so a null detail leaves the progress closed and the
		// page as it is.
		taskView.activity.dismissProgress();
		if (detail == null)
			return;

		// 初始化界面布局
		((Button) taskView.findViewById(R.id.backBtn))
				.setOnClickListener(taskView.clickListener);
		((ImageButton) taskView.findViewById(R.id.searchBtn))
				.setOnClickListener(taskView.clickListener);
		((TextView) taskView.findViewById(R.id.detail_title_text))
				.setText(detail.title);
		((TextView) taskView.findViewById(R.id.title_text))
				.setText(detail.title);
		((TextView) taskView.findViewById(R.id.size_text))
				.setText(AppTaskView.formatSize(detail.playerSize));

		// mediaId is shown on the install time line. Empty optional fields leave their lines at
		// the layout's own visibility.
		if (!TextUtils.isEmpty(detail.mediaId)) {
			taskView.findViewById(R.id.install_time_line).setVisibility(
					View.VISIBLE);
			TextView installTimeText = (TextView) taskView
					.findViewById(R.id.install_time_text);
			if (!TextUtils.isEmpty(detail.mediaId)) {
				installTimeText.setText(Html.fromHtml(detail.mediaId));
			}
		}

		// createTime fills the apply time line as HTML.
		if (!TextUtils.isEmpty(detail.createTime)) {
			taskView.findViewById(R.id.apply_time_line).setVisibility(
					View.VISIBLE);
			((TextView) taskView.findViewById(R.id.apply_time_text))
					.setText(Html.fromHtml(detail.createTime));
		}

		// 应用图标
		ImageView iconImage = (ImageView) taskView.findViewById(R.id.icon_image);
		// With no icon URL the static image is set without the loader; otherwise the image is
		// loaded at dp60 square with that image as placeholder.
		if (TextUtils.isEmpty(detail.iconUrl)) {
			iconImage.setImageResource(R.drawable.yqzq_image_empty);
		} else {
			ImageLoader.with(taskView.activity)
					.load(detail.iconUrl)
					.placeholder(R.drawable.yqzq_image_empty)
					.resize(RequestParams2.dp60, RequestParams2.dp60)
					.into(iconImage);
		}
		((TextView) taskView.findViewById(R.id.version_text))
				.setText("" + detail.updateTime);

		// An empty text shows the fixed "none yet" string.
		TextView descriptionText = (TextView) taskView
				.findViewById(R.id.description_text);
		if (TextUtils.isEmpty(detail.text))
			descriptionText.setText("暂无");
		else
			descriptionText.setText("" + detail.text);
		((TextView) taskView.findViewById(R.id.version_source_text))
				.setText(detail.versionSource);

		// authorId fills the charge author line as HTML.
		if (!TextUtils.isEmpty(detail.authorId)) {
			taskView.findViewById(R.id.charge_author_line).setVisibility(
					View.VISIBLE);
			((TextView) taskView.findViewById(R.id.charge_author_text))
					.setText(Html.fromHtml(detail.authorId));
		}

		// 初始化画廊
		if (detail.previewImages != null) {
			// The gallery is sized half the screen width by three quarters, and one
			// LoadingImageView is appended per preview URL in list order, after anything it
			// already holds.
			LinearLayout gallery = (LinearLayout) taskView.findViewById(R.id.gallery);
			int halfWidth = LoadingImageView.getHalfScreenWidth();
			int threeQuarterWidth = LoadingImageView.getThreeQuarterScreenWidth();

			gallery.setLayoutParams(new FrameLayout.LayoutParams(halfWidth,
					threeQuarterWidth));
			LoadingImageView imageView;
			for (String url : detail.previewImages) {
				imageView = new LoadingImageView(taskView.activity);
				gallery.addView(imageView);
				ImageLoader.with(taskView.activity).load(url).into(imageView);
			}
		}

		Button actionButton = (Button) taskView.findViewById(R.id.bottomButton);
		Button taskButton = (Button) taskView.findViewById(R.id.bottomButton1);

		// Only a positive mode shows the live count line; zero or negative hides it with GONE.
		if (detail.mode > 0) {
			taskView.findViewById(R.id.live_count_line).setVisibility(View.VISIBLE);
			TextView liveCountText = (TextView) taskView
					.findViewById(R.id.live_count_text);
			liveCountText.setText(""
					+ UserProfile.formatCount(detail.mode, false));
		} else {
			taskView.findViewById(R.id.live_count_line).setVisibility(View.GONE);
		}
		// Main button choice: installed shows start, app state 3 shows install, state 0 shows
		// wait, and any other state shows download.
		if (AppUtils.isAppInstalled(taskView.activity, detail.packageName))
			actionButton.setText(R.string.startApp);
		else if (AppDownloadManager.getAppState(detail.id) == 3)
			actionButton.setText(R.string.install);
		else if (AppDownloadManager.getAppState(detail.id) == 0)
			actionButton.setText(R.string.wait);
		else {
			actionButton.setText(R.string.download);
			AppDownloadTaskInfo task = AppDownloadManager.getTask(detail.id);
			// A known task not in status 4 swaps the icon area for a progress bar and resumes the
			// task.
			if (task != null && task.status != 4) {
				L.i(task.appName + " " + task.status);
				MyProgress progress = (MyProgress) taskView.findViewById(R.id.pgsBar);
				RelativeLayout iconLayout = (RelativeLayout) taskView
						.findViewById(R.id.relativeButton);
				// The swap happens once; later calls only update the bar.
				if (progress.getVisibility() == View.GONE) {
					iconLayout.setVisibility(View.GONE);
					progress.setVisibility(View.VISIBLE);
				}
				// The int casts hold only for byte counts up to Integer.MAX_VALUE.
				progress.setMax((int) task.totalBytes);
				progress.setProgress((int) task.currentBytes);
				AppDownloadManager.startTask(task.id);
			}
		}
		// One listener serves both buttons and tells them apart by view id.
		TaskActionClickListener lister = new TaskActionClickListener(this, detail);
		actionButton.setOnClickListener(lister);
		taskButton.setOnClickListener(lister);
		switch (detail.status) {
		case 0: {
			if (AppUtils.isAppInstalled(taskView.activity, detail.packageName)) {
				taskButton.setText("获取体验资格");
			} else {
				// For status 0 with the app missing, state 3 keeps the layout's label, state 0
				// shows wait, and otherwise a live task replaces the task button with its own
				// progress bar.
				if (AppDownloadManager.getAppState(detail.id) != 3) {
					if (AppDownloadManager.getAppState(detail.id) == 0)
						taskButton.setText(R.string.wait);
					else {
						AppDownloadTaskInfo task = AppDownloadManager.getTask(detail.id);
						if (task != null && task.status != 4) {
							L.i(task.appName + " " + task.status);
							MyProgress progress = (MyProgress) taskView.findViewById(R.id.pgsBar1);
							if (progress.getVisibility() == View.GONE) {
								taskButton.setVisibility(View.GONE);
								progress.setVisibility(View.VISIBLE);
							}
							progress.setMax((int) task.totalBytes);
							progress.setProgress((int) task.currentBytes);
						}
					}
				}
			}
			break;
		}
		case -3: // 审核失败
			taskButton.setText("审核失败，请重新上传");
			// Failed review and awaiting screenshots both reveal the screenshot slots for another
			// upload.
			AppTaskView.showScreenshotSlots(taskView, detail);
			break;
		case 1: // 待截图
			taskButton.setText("上传截图");
			AppTaskView.showScreenshotSlots(taskView, detail);
			break;
		case 2: // 待审核
			taskButton.setText("审核中...");
			// Statuses 2, 3, -1 and any unlisted value disable the button with a fixed label.
			taskButton.setEnabled(false);
			break;
		case 3: // 任务已完成
			taskButton.setText("任务已完成");
			taskButton.setEnabled(false);
			break;
		case -1: // 申请满额
			taskButton.setText("申请名额已满");
			taskButton.setEnabled(false);
			break;
		default:
			taskButton.setText("当日活动已结束");
			taskButton.setEnabled(false);
			break;
		}
	}

	@Override
	public final void onFailure(HttpFailureException e) {
		// Same cleanup as handleCommonResult, followed by a network error toast.
		taskView.activity.dismissProgress();
		taskView.activity.removeChildPage(taskView);
		UIUtils.showToast("网络错误，稍后再尝试");
	}
}
