package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.eltelio.app.R;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * One entry of the share dialog: WeChat friends, Moments, copy the link, QZone, or the system's
 * chooser. The dialog closes after any of them.
 */
final class ShareDialogClickListener implements View.OnClickListener {
	final PlatformActionListener listener;
	final Activity activity;
	final Dialog dialog;

	ShareDialogClickListener(PlatformActionListener listener, Activity activity, Dialog dialog) {
		this.listener = listener;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_share_wechat:
			ShareHelper.shareToWechatFriends("挣钱吧-手机赚钱", ShareHelper.randomShareText(),
					ShareHelper.buildShareUrl(), ShareHelper.randomShareImageUrl(), listener);
			break;
		case R.id.dialog_share_moment:
			ShareHelper.shareLinkToWechatMoments(listener);
			break;
		case R.id.dialog_share_copy:
			ShareHelper.copyShareLink(activity);
			break;
		case R.id.dialog_share_qzone:
			ShareHelper.shareLinkToQzone(listener);
			break;
		case R.id.dialog_share_other:
			ShareHelper.shareViaChooser(activity);
			break;
		}
		dialog.dismiss();
	}
}
