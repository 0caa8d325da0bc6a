/*
 * Static helpers that share promotional text and links through ShareSDK to Weibo, WeChat friends,
 * WeChat Moments, QQ and QZone, and also through SMS, the clipboard, the system chooser and a
 * direct WeChat image intent. Most entry points pair randomShareText() with buildShareUrl(). The
 * URL carries the current time, and also a source id when MyApplication.tools is set. The static
 * initializer starts ShareSDK when the class loads, so every platform lookup below runs after
 * initialization. showShareDialog wires its buttons to a ShareDialogClickListener that receives
 * the single shared ShareActionListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.eltelio.app.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.xd.sdk.utils.UIUtils;

import java.util.Random;

import kf156.application.MyApplication;

/**
 * 分享辅助类
 */
public final class ShareHelper {
	static {
		// This runs once, when the class first loads, so MyApplication.getContext() must already
		// return a context at that point.
		ShareSDK.initSDK(MyApplication.getContext());
	}
	private static final String[] shareTexts = {
			"你的锁屏貌美如花，还能帮你挣钱养家",
			"我们不是印钞机，我们只是人民币的搬运工",
			"我的屏幕对我说...  \"你要用钱你跟我要\"",
			"每天解锁50次，一年白赚上千块，不用太可惜了",
			"滑动来挣钱的手机软件",
			"【好感人】“你要用钱你跟我要”我的屏幕对我说。",
			"想起我曾看的广告，那是我失去的money",
			"做一个磨屏的小妖精，让手指在屏幕上摩擦摩擦",
	};
	private static final String[] imageNames = { "1.png", "2.png", "3.png",
			"4.png", "5.png",
	};

	/**
	 * nextInt(length) yields 0 to length-1, which is 0 to 7 for the eight texts; the first text is
	 * the fallback if anything throws.
	 */
	public static String randomShareText() {
		String shareText = "你的锁屏貌美如花，还能帮你挣钱养家";
		try {
			shareText = shareTexts[new Random().nextInt(shareTexts.length)];
		} catch (Exception e) {
		}
		return shareText;
	}

	/**
	 * 打开分享对话窗口
	 */
	public static void showShareDialog(Activity activity) {
		// The static listener is declared further down but is initialized during class loading,
		// before any static method can run, so it is never null here.
		PlatformActionListener listener = ShareHelper.listener;
		Dialog shareDialog = new Dialog(activity, R.style.option_menu_dialog);
		LinearLayout menuView = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.dialog_share, null);
		ShareDialogClickListener mShareClickListener = new ShareDialogClickListener(
				listener, activity, shareDialog);
		// Only the wechat, moment, copy, qzone and other buttons get the click listener; sina,
		// message, link and qq are hidden.
		menuView.findViewById(R.id.dialog_share_sina).setVisibility(View.GONE);
		menuView.findViewById(R.id.dialog_share_message).setVisibility(
				View.GONE);
		menuView.findViewById(R.id.dialog_share_wechat)
				.setOnClickListener(mShareClickListener);
		menuView.findViewById(R.id.dialog_share_moment)
				.setOnClickListener(mShareClickListener);
		menuView.findViewById(R.id.dialog_share_link).setVisibility(View.GONE);
		menuView.findViewById(R.id.dialog_share_copy)
				.setOnClickListener(mShareClickListener);
		menuView.findViewById(R.id.dialog_share_qq).setVisibility(View.GONE);
		menuView.findViewById(R.id.dialog_share_qzone)
				.setOnClickListener(mShareClickListener);
		menuView.findViewById(R.id.dialog_share_other)
				.setOnClickListener(mShareClickListener);

		shareDialog.setContentView(menuView);
		// Tapping outside the dialog dismisses it without calling any share path.
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.show();
	}

	/**
	 * 复制分享地址到剪贴板
	 */
	public static void copyShareLink(Context context) {
		ClipboardManager c = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// A new URL is built for each copy, so its time parameter is the moment of copying.
		c.setText(buildShareUrl());
		Toast.makeText(context, "已复制推广地址到剪贴板", Toast.LENGTH_SHORT).show();
	}

	public static void openLink(Context context, String url) {
		AppUtils.openInBrowser(context, url);
	}

	/**
	 * 分享新浪微博<br>
	 * 
	 * @param listener
	 *            分享完成后的监听器
	 */
	public static void shareToWeibo(PlatformActionListener listener) {
		StringBuilder sb = new StringBuilder(randomShareText()).append("\n")
				.append(buildShareUrl());
		shareTextToWeibo(sb.toString(), listener);
	}

	/**
	 * 分享微博
	 * 
	 * @param shareTxt
	 *            分享文本
	 * @param listener
	 *            分享完成后的监听器
	 */
	public static void shareTextToWeibo(String shareTxt,
			PlatformActionListener listener) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Null or empty text is replaced with a fixed word, so the Weibo share always has some
		// text.
		if (!TextUtils.isEmpty(shareTxt)) {
			sp.setText(shareTxt);
		} else {
			sp.setText("分享");
		}
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.setPlatformActionListener(listener);
		weibo.share(sp);
	}

	/**
	 * 分享到微信朋友圈
	 * 
	 * @param platformActionListener
	 *            分享成功，失败的动作监听 , 没有可空
	 */
	public static void shareToWechatMoments(String title, String content,
			String targetUrl, String imageUriStr,
			PlatformActionListener platformActionListener) {
		// When WeChat is missing, only a toast is shown; the listener is never called.
		if (!AppUtils.isAppInstalled(MyApplication.getContext(),
				"com.tencent.mm")) {
			UIUtils.showToast("请先安装微信");
			return;
		}
		UIUtils.showToast("正在启动微信");
		Platform.ShareParams sp = new Platform.ShareParams();// 实例化分享参数对象
		// Only non-empty title, text and image are set; the target URL is set even when it is
		// null, and the share is sent as a webpage.
		if (!TextUtils.isEmpty(title)) {
			sp.setTitle(title);
		}
		if (!TextUtils.isEmpty(content)) {
			sp.setText(content);
		}
		if (!TextUtils.isEmpty(imageUriStr)) {
			sp.setImageUrl(imageUriStr);
		}
		sp.setShareType(Platform.SHARE_WEBPAGE);// 分享类型
		sp.setUrl(targetUrl);
		Platform wxMoments = ShareSDK.getPlatform(WechatMoments.NAME);
		wxMoments.setPlatformActionListener(platformActionListener);
		wxMoments.share(sp);
	}

	public static String randomShareImageUrl() {
		// The fallback is the first image; otherwise one of the five names is picked at random and
		// appended to the same base path.
		String imageUrl = "http://d.share-app.example/UpLoadFile/ShareIcon/1.png";
		try {
			imageUrl = "http://d.share-app.example/UpLoadFile/ShareIcon/"
					+ imageNames[new Random().nextInt(imageNames.length)];
		} catch (Exception e) {
		}
		return imageUrl;
	}

	/**
	 * 发送短信邀请
	 */
	public static void sendSmsInvite(Context context) {
		StringBuilder builder = new StringBuilder();
		builder.append(randomShareText()).append("\n").append(buildShareUrl());
		sendSms(context, builder.toString());
	}

	/**
	 * 发送短信
	 * 
	 * @param context
	 * @param shareUrl
	 *            短信内容
	 */
	public static void sendSms(Context context, String shareUrl) {
		try {
			// A bare "smsto:" has no recipient, so the user picks one in the SMS app; the text
			// travels in the sms_body extra.
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", shareUrl);
			AppUtils.startIntent(context, intent);
			// The report is sent only after the intent starts without throwing.
			StatsReporter.report(context, "o_inviteFriend");
		} catch (ActivityNotFoundException e) {
			UIUtils.alert(context, "未发现可用的短信应用");
		} catch (Exception e) {
			UIUtils.alert(context, "短信分享出错:" + e.getMessage());
		}
	}

	/**
	 * 分享链接到朋友圈<br>
	 * 
	 * @param listener
	 *            分享成功与否的监听器 <br>
	 */
	public static void shareLinkToWechatMoments(PlatformActionListener listener) {
		// Content is null, so no text is set; the random text is used as the title instead.
		shareToWechatMoments(randomShareText(), null, buildShareUrl(),
				randomShareImageUrl(), listener);
	}

	/**
	 * 分享给微信的朋友
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param targetUrl
	 *            分享中的链接会指向的url地址
	 * @param imageUriStr
	 *            图标的url地址
	 * @param platformActionListener
	 *            分享是否成功的监听器
	 */
	public static void shareToWechatFriends(String title, String content,
			String targetUrl, String imageUriStr,
			PlatformActionListener platformActionListener) {
		// This is the same flow as shareToWechatMoments, except that it uses the Wechat platform.
		if (!AppUtils.isAppInstalled(MyApplication.getContext(),
				"com.tencent.mm")) {
			UIUtils.showToast("请先安装微信");
			return;
		}
		UIUtils.showToast("正在启动微信");
		Platform.ShareParams sp = new Platform.ShareParams();// 实例化分享参数对象
		if (!TextUtils.isEmpty(title)) {
			sp.setTitle(title);
		}
		if (!TextUtils.isEmpty(content)) {
			sp.setText(content);
		}
		if (!TextUtils.isEmpty(imageUriStr)) {
			sp.setImageUrl(imageUriStr);
		}
		sp.setShareType(Platform.SHARE_WEBPAGE);// 分享类型
		sp.setUrl(targetUrl);
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.setPlatformActionListener(platformActionListener);
		wechat.share(sp);
	}

	public static String buildShareUrl() {
		// The query string depends on MyApplication.tools: with sourceId 42 and a current time of
		// 1000 ms, it ends in "?src=42&t=1000"; without tools it is just "?t=1000".
		return MyApplication.tools != null ? ("http://down3.share-app.example/index.htm?src="
				+ MyApplication.tools.sourceId + "&t=" + System.currentTimeMillis())
				: ("http://down3.share-app.example/index.htm?t=" + System
						.currentTimeMillis());
	}

	/**
	 * 分享图片到微信
	 */
	public static void shareImageToWechat(Context context) {
		try {
			Intent intent = new Intent();
			// An explicit component sends the intent straight to WeChat's image-share screen; only
			// EXTRA_TEXT is attached.
			ComponentName cop = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.tools.ShareImgUI");
			intent.setComponent(cop);
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder(
					randomShareText()).append("\n").append(buildShareUrl())
					.toString());
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			UIUtils.alert(context, "未安装微信");
		}
	}

	public static void shareLinkToQzone(PlatformActionListener listener) {
		String msgTitle = "挣钱吧-手机赚钱";
		String msgText = randomShareText();
		String targetUrl = buildShareUrl();
		String imageUrl = randomShareImageUrl();
		// shareToQzone takes its arguments as title, URL, text, image, which differs from the
		// order of the locals above.
		shareToQzone(msgTitle, targetUrl, msgText, imageUrl, listener);
	}

	/**
	 * 分享到QQ
	 * 
	 * @param title
	 *            标题
	 * @param titleUrl
	 *            点击分享标题时的目标链接
	 * @param text
	 *            分享内容
	 * @param imageUriStr
	 *            小图标
	 * @param listener
	 *            分享状态监听器
	 */
	public static void shareToQq(String title, String titleUrl, String text,
			String imageUriStr, PlatformActionListener listener) {
		// Unlike the WeChat paths, the toast is shown without checking whether an app is
		// installed.
		UIUtils.showToast("正在启动QQ");
		Platform.ShareParams sp = new Platform.ShareParams();// 实例化分享参数对象
		if (!TextUtils.isEmpty(title)) {
			sp.setTitle(title);
		}
		if (!TextUtils.isEmpty(titleUrl)) {
			sp.setTitleUrl(titleUrl);
		}
		if (!TextUtils.isEmpty(text)) {
			sp.setText(text);
		}
		if (!TextUtils.isEmpty(imageUriStr)) {
			sp.setImageUrl(imageUriStr);
		}
		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		platform.setPlatformActionListener(listener);
		platform.share(sp);
	}

	/**
	 * Android自带分享功能对话窗口
	 * 
	 * @param context
	 *            上下文
	 */
	public static void shareViaChooser(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder(randomShareText())
				.append("\n").append(buildShareUrl()).toString());
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * This one instance is reused by every dialog that showShareDialog opens.
	 */
	private static PlatformActionListener listener = new ShareActionListener();

	/**
	 * 分享内容到QQ空间
	 * 
	 * @param msgTitle
	 *            分享标题
	 * @param targetUrl
	 *            点击分享标题时跳转的链接
	 * @param msgText
	 *            分享内容
	 * @param imageUrl
	 *            分享图片链接
	 * @param listener
	 *            分享是否成功
	 */
	public static void shareToQzone(String msgTitle, String targetUrl,
			String msgText, String imageUrl, PlatformActionListener listener) {
		String site = null;
		String siteurl = null;
		UIUtils.showToast("正在启动QQ空间");
		Platform.ShareParams sp = new Platform.ShareParams();// 实例化分享参数对象
		if (!TextUtils.isEmpty(msgTitle)) {
			sp.setTitle(msgTitle);
		}
		if (!TextUtils.isEmpty(targetUrl)) {
			sp.setTitleUrl(targetUrl);
		}
		if (!TextUtils.isEmpty(msgText)) {
			sp.setText(msgText);
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			sp.setImageUrl(imageUrl);
		}
		if (!TextUtils.isEmpty(site)) {
			sp.setSite(site);
		}
		if (!TextUtils.isEmpty(siteurl)) {
			sp.setSiteUrl(siteurl);
		}
		// The listener passed in replaces any listener already set on this platform object.
		Platform platform = ShareSDK.getPlatform(QZone.NAME);
		platform.setPlatformActionListener(listener);
		platform.share(sp);
	}
}
