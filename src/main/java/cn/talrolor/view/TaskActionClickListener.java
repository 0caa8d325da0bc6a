/*
 * Click handler shared by the two bottom buttons of the task page. bottomButton goes to the
 * download handling. bottomButton1 acts on detail.status. Status 0 applies for the task, or offers
 * install/download when the app is missing. Statuses 1 and -3 upload the picked screenshots behind
 * a progress dialog. Other statuses do nothing.
 */
package cn.talrolor.view;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;

import widget.view.MessageDialog;

import unnamed.AppUtils;
import unnamed.GameDetail;
import unnamed.UploadStarter;
import unnamed.ApiClient;

final class TaskActionClickListener implements View.OnClickListener {
	final TaskCallback callback;
	private final GameDetail detail;

	TaskActionClickListener(TaskCallback callback, GameDetail detail) {
		this.callback = callback;
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.bottomButton) {
			AppTaskView.handleDownloadClick(callback.taskView, detail);
		} else if (v.getId() == R.id.bottomButton1) {
			Button btn = (Button) v;
			switch (detail.status) {
			case 0: {
				// When the app is missing, the dialog's action label reads install when app state
				// is 3 and download otherwise.
				if (!AppUtils.isAppInstalled(callback.taskView.activity, detail.packageName)) {
					MessageDialog.showConfirm(callback.taskView.activity,
							"应用尚未安装，请先下载安装后，再获取体验资格。", "取消", AppDownloadManager
									.getAppState(detail.id) == 3 ? "安装" : "下载",
							new InstallConfirmListener(this, detail));
					break;
				}
				// When the app is installed, it sends the apply request. UploadResponseHandler
				// then moves the page to the screenshot step.
				UploadResponseHandler handler = new UploadResponseHandler(this, callback.taskView.activity, btn, detail);
				ApiClient.postPayAppApply(detail.id, handler);
				break;
			}
			case -3: // 审核失败
			case 1: // 待截图
				// If pickedUris is null nothing happens. One empty slot aborts with a toast before
				// any dialog opens.
				if (callback.taskView.pickedUris != null) {
					for (Uri uri : callback.taskView.pickedUris) {
						if (uri == null) {
							UIUtils.showToast("请先根据要求选取好所有对应的截图。");
							return;
						}
					}
					// The same bar goes into the dialog and into UploadListener, so upload
					// progress reaches what the user sees.
					ProgressBar pbLoading = new ProgressBar(
							callback.taskView.activity);
					AppTaskView.showUploadDialog(callback.taskView, pbLoading);
					UploadStarter.startUpload(callback.taskView.activity, ApiClient
							.payAppUploadUrl(detail.id), callback.taskView.pickedUris,
							new UploadListener(this, btn, detail, pbLoading));
				}
				break;
			default:
				break;
			}
		}
	}
}
