/*
 * Bridge whose showShare page scripts on the home web tab call to open an article share dialog.
 * WeChat friend, WeChat Moments and QZone all use one ShareDialogClickListener holding the share
 * arguments and the dialog. The remaining share targets in the layout are hidden.
 */
package cn.talrolor.view;

import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.R;

class HomeViewWebAppInterface implements WebShareBridge {

	/**
	 * The home view whose activity hosts the dialog and the hop to the UI thread.
	 */
	final HomeView this$0;

	HomeViewWebAppInterface(final HomeView homeview) {
		this$0 = homeview;
	}

	@JavascriptInterface
	public void showShare(String title, String content, String imgUrl, String url, String aid) {
		// Page scripts call in on the WebView's own thread; the dialog is built on the UI thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// Passes all five arguments to ShareDialogRunnable on the UI thread and returns at
			// once; the code below runs only on the main looper.
			this$0.activity.runOnUiThread(new ShareDialogRunnable(this, title, content, imgUrl, url, aid));
			return;
		}
		// Inflated without a parent; setContentView later makes the dialog its host.
		Dialog dialog = new Dialog(this$0.activity, R.style.Theme_Dialog_Transparent);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this$0.activity)
				.inflate(R.layout.view_share_dialog, null);
		// 标题
		((TextView) layout.findViewById(R.id.share_dialog_title)).setText("文章分享");
		//监听器
		ShareDialogClickListener listener = new ShareDialogClickListener(this, aid, content, title,
				url, imgUrl, dialog);
		//分享到微信好友
		layout.findViewById(R.id.share_dialog_wechat).setOnClickListener(listener);
		//隐藏分享qq
		layout.findViewById(R.id.share_dialog_qq).setVisibility(View.GONE);
		//隐藏分享新浪微博
		layout.findViewById(R.id.share_dialog_sina_weibo).setVisibility(View.GONE);
		//分享到朋友圈
		layout.findViewById(R.id.share_dialog_wechat_moments).setOnClickListener(listener);
		//隐藏短信分享
		layout.findViewById(R.id.share_dialog_short_message).setVisibility(View.GONE);
		//分享到qq空间
		layout.findViewById(R.id.share_dialog_qzon).setOnClickListener(listener);
		//隐藏腾讯微博
		layout.findViewById(R.id.share_dialog_tencent_weibo).setVisibility(View.GONE);
		// Copy-link and more-share are hidden too, so the three targets above are the only
		// clickable ones.
		layout.findViewById(R.id.share_dialog_copy_link).setVisibility(View.GONE);
		layout.findViewById(R.id.share_dialog_more_share).setVisibility(View.GONE);
		dialog.setContentView(layout);
		// A touch outside the dialog dismisses it without calling the listener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
