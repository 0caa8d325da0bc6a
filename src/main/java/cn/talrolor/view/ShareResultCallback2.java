/*
 * Handles the server reply to a share log post. Success shows the server message and, for Weibo,
 * Moments or QZone, makes the matching task button (id 2489, 2488 or 2490) claimable through
 * TaskRewardView.enableClaimButton. Other platforms only show the message. The common-result path
 * also shows the message, and a failure shows the HTTP status code and message.
 */
package cn.talrolor.view;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class ShareResultCallback2 extends ConfigHandler {
	final ShareActionListener outer;

	private final Platform platform;

	ShareResultCallback2(ShareActionListener outer,
			Platform platform) {
		// Built with a null context; none of the overrides here call the base methods.
		super(null);
		this.outer = outer;
		this.platform = platform;
	}

	@Override
	public final void handleCommonResult(ApiResult result) {
		UIUtils.showToast(result.message);
	}

	@Override
	public final void applyConfig(ApiResult result) {
		UIUtils.showToast(result.message);

		if (SinaWeibo.NAME.equals(platform.getName())) {
			// 微博
			TaskRewardView.enableClaimButton(this.outer.outer, 2489L);
		} else if (WechatMoments.NAME.equals(platform.getName())) {
			// 朋友圈
			TaskRewardView.enableClaimButton(this.outer.outer, 2488L);
		} else if (Wechat.NAME.equals(platform.getName())) {
			// 微信

		} else if (QQ.NAME.equals(platform.getName())) {
			// QQ

		} else if (QZone.NAME.equals(platform.getName())) {
			// QQ空间
			TaskRewardView.enableClaimButton(this.outer.outer, 2490L);
		}
	}

	@Override
	public final void onFailure(HttpFailureException arg0) {
		UIUtils.showToast("网络出错 code=" + arg0.getStatusCode() + ":"
				+ arg0.getMessage());
	}
}
