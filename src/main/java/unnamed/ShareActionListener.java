/*
 * Handles ShareSDK results for the shared dialog listener. On completion it shows a toast naming
 * the platform. For Weibo, WeChat Moments and QZone it also posts an activity log through
 * ApiClient. Cancel and error callbacks do nothing.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.xd.sdk.utils.UIUtils;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {

	@Override
	public final void onCancel(Platform platform, int i) {
	}

	@Override
	public final void onComplete(Platform platform, int i,
			HashMap<String, Object> hashmap) {
		// A fresh callback is made for each completion; its handlers are empty, so whatever the
		// log request returns is ignored.
		ShareCallbackTask callback = new ShareCallbackTask(this);
		// Platforms are matched by name in this order; WeChat friends and QQ only show a toast,
		// and any other platform gets a toast that includes its name.
		if (SinaWeibo.NAME.equals(platform.getName())) {
			ApiClient.postActLog(callback, 5, 16L);
			UIUtils.showToast("分享新浪微博成功");
		} else if (WechatMoments.NAME.equals(platform.getName())) {
			ApiClient.postActLog(callback, 4, 0L);
			UIUtils.showToast("分享朋友圈成功");
		} else if (Wechat.NAME.equals(platform.getName())) {
			UIUtils.showToast("分享微信成功");
		} else if (QQ.NAME.equals(platform.getName())) {
			UIUtils.showToast("分享QQ成功");
		} else if (QZone.NAME.equals(platform.getName())) {
			ApiClient.postActLog(callback, 6, 0L);
			UIUtils.showToast("分享QQ空间成功");
		} else {
			UIUtils.showToast("分享" + platform.getName() + "成功");
		}
	}

	@Override
	public final void onError(Platform platform, int i, Throwable throwable) {
	}
}
