/*
 * Receives the outcome of a share started from the home view. On success it shows a toast and
 * reports the share to the server with the parsed record id and a per-platform type code, and
 * ShareRewardCallback handles the reply. Cancellation and errors are only logged.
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

final class ShareResultListener implements PlatformActionListener {

    public ShareResultListener(HomeView view, String id) {
        this.homeView = view;
        try {
            // A null or non-numeric id is caught here and leaves recordId at its default 0, so the
            // report later goes out for id "0".
            this.recordId = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.w("aid=" + recordId);
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        L.e(platform.getName() + " code=" + action);
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Type codes are Weibo 5, WeChat Moments 4 and QZone 6; any other platform stays 0. For
        // example, a Moments success with id "42" posts ("42", 4).
        int type = 0;
        if (SinaWeibo.NAME.equals(platform.getName())) {
            type = 5;
            UIUtils.showToast("分享新浪微博成功");
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            type = 4;
            UIUtils.showToast("分享朋友圈成功");
        } else if (QZone.NAME.equals(platform.getName())) {
            type = 6;
            UIUtils.showToast("分享QQ空间成功");
        } else {
            UIUtils.showToast("分享" + platform.getName() + "成功");
        }
        ShareRewardCallback callback = new ShareRewardCallback(this, homeView.activity);

        L.w("pa=" + recordId);
        ApiClient.postTaskSyncById(String.valueOf(recordId), type, callback);
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        L.e(platform.getName() + " code=" + action + " " + t.getMessage());
    }

    final HomeView homeView;
    long recordId;
}
