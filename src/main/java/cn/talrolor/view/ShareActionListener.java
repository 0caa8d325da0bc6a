/*
 * Receives share results from the share SDK for the task page. On completion it shows a success
 * toast for each of the five known platforms. For Weibo, Moments and QZone it also logs the action
 * through ApiClient.postActLog with a ShareResultCallback2 holding the platform. WeChat and QQ get
 * only the toast, and cancel and error have empty bodies.
 */
package cn.talrolor.view;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.xd.sdk.utils.UIUtils;

import java.util.HashMap;

import unnamed.ApiClient;

final class ShareActionListener implements PlatformActionListener {
	final TaskRewardView outer;

	ShareActionListener(TaskRewardView outer) {
		this.outer = outer;
	}

	@Override
	public final void onCancel(Platform platform, int arg1) {
	}

	@Override
	public final void onComplete(Platform platform, int arg1,
			HashMap<String, Object> result) {
		// 根据平台名称上报并提示
		ShareResultCallback2 handle = new ShareResultCallback2(this,
				platform);
		if (SinaWeibo.NAME.equals(platform.getName())) {
			// 微博
			ApiClient.postActLog(handle, 5, 16);
			UIUtils.showToast("分享新浪微博成功");
		} else if (WechatMoments.NAME.equals(platform.getName())) {
			// 朋友圈
			ApiClient.postActLog(handle, 4, 0);
			UIUtils.showToast("分享朋友圈成功");
		} else if (Wechat.NAME.equals(platform.getName())) {
			// 微信
			UIUtils.showToast("分享微信成功");
		} else if (QQ.NAME.equals(platform.getName())) {
			// QQ
			UIUtils.showToast("分享QQ成功");
		} else if (QZone.NAME.equals(platform.getName())) {
			// QQ空间
			ApiClient.postActLog(handle, 6, 0);
			UIUtils.showToast("分享QQ空间成功");
		}
	}

	@Override
	public final void onError(Platform platform, int arg1,
			Throwable throwable) {
	}

}
