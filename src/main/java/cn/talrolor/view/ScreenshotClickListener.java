/*
 * Screenshot slot click. It refuses with a toast until the app is installed; otherwise it records
 * the slot and opens the image picker.
 */
package cn.talrolor.view;

import android.view.View;

import com.xd.sdk.utils.UIUtils;

import unnamed.AppUtils;
import unnamed.GameDetail;

final class ScreenshotClickListener implements View.OnClickListener {
	final AppTaskView taskView;
	private final GameDetail detail;

	ScreenshotClickListener(AppTaskView taskView, GameDetail detail) {
		this.taskView = taskView;
		this.detail = detail;
	}

	@Override
	public final void onClick(View view) {
		if (!AppUtils.isAppInstalled(taskView.activity, detail.packageName)) {
			UIUtils.showToast("应用尚未安装，请先安装应用！");
		} else {
			// The slot's tag must be an Integer index. It is kept on the task view so the picked
			// image can be matched to its slot.
			taskView.pickIndex = (Integer) view.getTag();
			taskView.activity.pickImage(21);
		}
	}
}
