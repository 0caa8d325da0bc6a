/*
 * Share-result listener. On success it shows a per-platform toast and posts the activity id with
 * an action code (5 for Sina Weibo, 4 for WeChat Moments, 6 for QZone, 0 otherwise) through
 * ApiClient.postByPath with a profile-refresh callback. Cancel and error are only logged.
 */
package cn.talrolor.view;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.util.HashMap;

import unnamed.ApiClient;

final class ShareCallback implements PlatformActionListener {
	long activityId;
	final ActiveWebView owner;

	public ShareCallback(ActiveWebView ownr, String aid) {
		this.owner = ownr;

		try {
			// A non-numeric or null aid throws here and is caught, leaving activityId at 0, which
			// is then what onComplete posts.
			this.activityId = Long.parseLong(aid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		L.w("aid=" + activityId);
	}

	@Override
	public final void onCancel(Platform platform, int cnl) {
		L.e(platform.getName() + " code=" + cnl);
	}

	@Override
	public final void onComplete(Platform platform, int cnl, HashMap<String, Object> data) {
		int action;
		if (SinaWeibo.NAME.equals(platform.getName())) {
			action = 5;
			UIUtils.showToast("分享新浪微博成功");
		} else if (WechatMoments.NAME.equals(platform.getName())) {
			action = 4;
			UIUtils.showToast("分享朋友圈成功");
		} else if (QZone.NAME.equals(platform.getName())) {
			action = 6;
			UIUtils.showToast("分享QQ空间成功");
		} else {
			action = 0;
			UIUtils.showToast("分享" + platform.getName() + "成功");
		}
		// 回调
		ProfileRefreshCallback callback = new ProfileRefreshCallback(this, owner.activity);
		L.w("pa=" + activityId);
		// The id goes out as its decimal string; for example, 1024 becomes "1024".
		ApiClient.postByPath(activityId + "", action, callback);
	}

	@Override
	public final void onError(Platform platform, int cnl, Throwable error) {
		L.e(platform.getName() + " code=" + cnl + " " + error.getMessage());
	}
}
