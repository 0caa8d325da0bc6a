/*
 * Dispatches a tap in a share dialog opened from the home view's web interface. After logging the
 * stored fields, it calls the ShareHelper method for the tapped channel and then dismisses the
 * dialog. Social channels report back to a ShareResultListener built from webAppInterface.this$0
 * and the share id; SMS is sent with no result listener.
 */
package cn.talrolor.view;

import android.app.Dialog;
import android.view.View;

import com.xd.sdk.utils.L;

import cn.eltelio.app.R;

import unnamed.ShareHelper;

final class ShareDialogClickListener implements View.OnClickListener {
    /**
     * All share fields are fixed here, so every button of one dialog sends the same content.
     */
    ShareDialogClickListener(HomeViewWebAppInterface webi, String id, String text, String title,
        String url,
        String imgUrl,
        Dialog dialog) {
        this.webAppInterface = webi;
        this.shareId = id;
        this.shareText = text;
        this.shareTitle = title;
        this.shareUrl = url;
        this.shareImgUrl = imgUrl;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        L.i("id=" + shareId + ", text=" + shareText + ", title="
            + shareTitle + ", url=" + shareUrl + ", imgUrl=" + shareImgUrl);

        // Argument order differs per channel: WeChat takes text then url, while QZone and QQ take
        // url then text.
        switch (view.getId()) {
        case R.id.share_dialog_wechat:
            ShareHelper.shareToWechatFriends(shareTitle, shareText, shareUrl, shareImgUrl,
                new ShareResultListener(webAppInterface.this$0, shareId));
            break;
        case R.id.share_dialog_wechat_moments:
            ShareHelper.shareToWechatMoments(shareTitle, shareText, shareUrl,
                shareImgUrl,
                new ShareResultListener(webAppInterface.this$0, shareId));
            break;
        case R.id.share_dialog_qzon:
            ShareHelper.shareToQzone(shareTitle, shareUrl, shareText, shareImgUrl,
                new ShareResultListener(webAppInterface.this$0, shareId));
            break;
        case R.id.share_dialog_qq:
            ShareHelper.shareToQq(shareTitle, shareUrl, shareText, shareImgUrl,
                new ShareResultListener(webAppInterface.this$0, shareId));
            break;
        case R.id.share_dialog_sina_weibo:
            // Only text and url, joined by a newline, reach Weibo and SMS.
            ShareHelper.shareTextToWeibo(shareText + "\n" + shareUrl,
                new ShareResultListener(webAppInterface.this$0, shareId));
            break;
        case R.id.share_dialog_short_message:
            ShareHelper.sendSms(webAppInterface.this$0.activity, shareText + "\n"
                + shareUrl);
            break;
        default:
            break;
        }
        // Any tap, even on an unmatched id, closes the dialog.
        dialog.dismiss();
    }

    private final String shareId;
    private final String shareText;
    private final String shareTitle;
    private final String shareUrl;
    private final String shareImgUrl;
    private final Dialog dialog;

    final HomeViewWebAppInterface webAppInterface;
}
