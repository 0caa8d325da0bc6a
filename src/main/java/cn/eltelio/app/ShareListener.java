/*
 * Listens for the outcome of sharing a lock screen item. On completion it launches the item and
 * then posts an activity log whose type depends on the platform. Cancel and error are only logged.
 */
package cn.eltelio.app;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.xd.sdk.utils.L;

import java.util.HashMap;

import unnamed.LockTaskItem;
import unnamed.ApiClient;

final class ShareListener implements PlatformActionListener {

    public ShareListener(LockScreenActivity lockScreenActivity, LockTaskItem lockTaskItem) {
        this.coin = lockTaskItem;
        this.activity = lockScreenActivity;
    }

    final LockScreenActivity activity;
    LockTaskItem coin;

    @Override
    public final void onCancel(Platform platform, int i) {
        L.i("onCancel");
    }

    @Override
    public final void onComplete(Platform platform, int i,
                                 HashMap<String, Object> hashMap) {
        L.i("onComplete");
        // launchItem runs for every completed share, before the platform is checked.
        activity.launchItem(coin, 1);
        ShareCallback shareCallback = new ShareCallback(this, activity);
        // Sina Weibo posts type 5, WeChat Moments type 4 and QZone type 6; WeChat and QQ post
        // nothing. The id comes from activity.currentItem, not from coin.
        if (SinaWeibo.NAME.equals(platform.getName())) {
            ApiClient.postActLog(shareCallback, 5, activity.currentItem.id);
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            ApiClient.postActLog(shareCallback, 4, activity.currentItem.id);
        } else if (Wechat.NAME.equals(platform.getName())) {
        } else {
            if (QQ.NAME.equals(platform.getName())) {
                return;
            }
            if (QZone.NAME.equals(platform.getName())) {
                ApiClient.postActLog(shareCallback, 6, activity.currentItem.id);
            }
        }
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        L.i("onError : " + throwable);
    }
}
