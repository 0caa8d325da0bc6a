/*
 * Dispatches a click by the id of the button's tagged TaskEntry. Id 2487 sends an SMS invite, and
 * 2488 to 2490 start a share with the page's shareActionListener so the result is reported back.
 * Other ids do nothing.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.ShareHelper;
import unnamed.TaskEntry;

final class RewardClickListener implements View.OnClickListener {
	final TaskRewardView outer;

	RewardClickListener(TaskRewardView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		TaskEntry taskItem = (TaskEntry) v.getTag();
		// The long id is narrowed to int for the switch.
		switch ((int) taskItem.id) {
			case 2487 :
				// 发送短信邀请
				ShareHelper.sendSmsInvite(this.outer.activity);
				break;
			case 2488 :
				// 分享到朋友圈
				ShareHelper
						.shareLinkToWechatMoments(this.outer.shareActionListener);
				break;
			case 2489 :
				// 分享到新浪微博
				ShareHelper.shareToWeibo(this.outer.shareActionListener);
				break;
			case 2490 :
				// 分享到QQ空间
				ShareHelper.shareLinkToQzone(this.outer.shareActionListener);
				break;
			default :
				break;
		}
	}
}
