/*
 * Handles a tap on a channel button in a share dialog. It logs the stored share fields, calls the
 * ShareHelper method for that channel and then dismisses the dialog. Results from the social
 * channels come back to a ShareCallback built from webAppInterface.this$0 and the share id; SMS is
 * sent with no callback.
 */
package cn.talrolor.view;

import android.app.Dialog;
import android.view.View;

import com.xd.sdk.utils.L;

import cn.eltelio.app.R;

import unnamed.ShareHelper;

final class ActiveShareDialogListener implements View.OnClickListener
{
    /**
     * All share fields are fixed here and final, so every button of one dialog sends the same
     * content.
     */
    ActiveShareDialogListener(ActiveWebViewWebAppInterface webi, String id, String text, String title,
        String url,
        String imgUrl,
        Dialog dialog)
    {
        this.webAppInterface = webi;
        this.shareId = id;
        this.shareText = text;
        this.shareTitle = title;
        this.shareUrl = url;
        this.shareImgUrl = imgUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        L.i("id=" + shareId + ", text=" + shareText + ", title="
            + shareTitle + ", url=" + shareUrl + ", imgUrl=" + shareImgUrl);

        // Argument order differs per channel: the WeChat calls take text before url, while QZone
        // and QQ take url before text, so each call must follow its ShareHelper signature.
        switch (view.getId())
        {
            case R.id.share_dialog_wechat:
                ShareHelper.shareToWechatFriends(shareTitle, shareText, shareUrl, shareImgUrl,
                    new ShareCallback(webAppInterface.this$0, shareId));
                break;
            case R.id.share_dialog_wechat_moments:
                ShareHelper.shareToWechatMoments(shareTitle, shareText, shareUrl,
                    shareImgUrl,
                    new ShareCallback(webAppInterface.this$0, shareId));
                break;
            case R.id.share_dialog_qzon:
                ShareHelper.shareToQzone(shareTitle, shareUrl, shareText, shareImgUrl,
                    new ShareCallback(webAppInterface.this$0, shareId));
                break;
            case R.id.share_dialog_qq:
                ShareHelper.shareToQq(shareTitle, shareUrl, shareText, shareImgUrl,
                    new ShareCallback(webAppInterface.this$0, shareId));
                break;
            case R.id.share_dialog_sina_weibo:
                // Weibo and SMS receive only the text and url joined by a newline; title and image
                // are not passed.
                ShareHelper.shareTextToWeibo(shareText + "\n" + shareUrl,
                    new ShareCallback(webAppInterface.this$0, shareId));
                break;
            case R.id.share_dialog_short_message:
                ShareHelper.sendSms(webAppInterface.this$0.activity,
                    shareText + "\n" + shareUrl);
                break;
            default:
                break;
        }
        // Runs after every branch, including unmatched ids, so any tap closes the dialog.
        dialog.dismiss();
    }

    private final String shareId;
    private final String shareText;
    private final String shareTitle;
    private final String shareUrl;
    private final String shareImgUrl;
    private final Dialog dialog;

    final ActiveWebViewWebAppInterface webAppInterface;
}
