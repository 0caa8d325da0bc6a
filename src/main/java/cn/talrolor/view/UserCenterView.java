/*
 * A RelativeLayout that shows the user's account screen and keeps extra pages stacked above it.
 * The constructor inflates the base page as the first child, routes its taps to onClick and fills
 * the avatar and name from the static MyApplication.tools state. onClick dispatches by view id:
 * some cases start activities, some inflate and push full-size pages (account, feedback,
 * settings), some open dialogs driven by helper listener classes, and some send requests through
 * ApiClient with callbacks. The single-argument addView hides the first child and removeViewAt
 * shows it again. dismissTopView and popView remove the top page, and refreshProfile re-reads the
 * shared state each time the window gains focus.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.eltelio.shop.CustomActivity;
import cn.eltelio.shop.RechargeListActivity;
import cn.eltelio.shop.UserBuyListActivity;
import cn.eltelio.shop.UserLuckyListActivity;
import cn.eltelio.shop.UserShowListActivity;
import cn.eltelio.app.HelpPageActivity;
import cn.eltelio.app.MainActivity;
import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;
import com.xd.sdk.utils.UIUtils;

import java.io.File;
import java.util.Calendar;

import kf156.application.MyApplication;

import unnamed.ApkDownloader;
import unnamed.CacheEntry;
import unnamed.ImageLoader;
import unnamed.ShareHelper;
import unnamed.StatsReporter;
import unnamed.UpgradeInfo;
import unnamed.ApiClient;

import cn.eltelio.app.R;

public final class UserCenterView extends RelativeLayout implements View.OnClickListener {

	/**
	 * One shared MATCH_PARENT params object, reused each time the account, feedback or settings
	 * page is pushed, so each pushed page fills the view.
	 */
	private LinearLayout.LayoutParams fullLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	private LayoutInflater inflater;
	MainActivity mainActivity;
	/**
	 * Holds the raw stored birthday copied from tools.birthday when the account page opens; it is
	 * sent unchanged with the profile update, and 0 makes the shown age 0.
	 */
	int birthYear;
	/**
	 * The open address editor, or null; a non-null value makes showAddressEditor refuse to build a
	 * second one until onAddressDialogClosed clears it.
	 */
	AlertDialog alertDialog;
	/**
	 * Given to each web page as its left-button listener, so that button runs dismissTopView.
	 */
	private OnClickListener popClickListener = new CenterClickListener(this);
	/**
	 * Kept on the view so the downloader started by showUpgradeDownload stays reachable after that
	 * static method returns.
	 */
	ApkDownloader apkDownloader;

	public UserCenterView(MainActivity activity) {
		super(activity);
		this.birthYear = 0;
		this.mainActivity = activity;
		this.inflater = LayoutInflater.from(activity);

		// Inflating with attachToRoot true makes the base page the first child, the bottom of the
		// page stack, and returns this view itself, so later lookups search the whole tree.
		View rootView = this.inflater.inflate(R.layout.help, this, true);
		((TextView) rootView.findViewById(R.id.titleBar_text)).setText("我的");
		// The base page has nothing below it to go back to, so its left button is hidden.
		rootView.findViewById(R.id.titleBar_leftBtn).setVisibility(View.INVISIBLE);
		((ImageButton) rootView.findViewById(R.id.titleBar_rightBtn)).setOnClickListener(this);

		// These base-page entries all go to the shared onClick switch, which tells them apart by
		// id.
		rootView.findViewById(R.id.buy).setOnClickListener(this);
		rootView.findViewById(R.id.lucky).setOnClickListener(this);
		rootView.findViewById(R.id.add).setOnClickListener(this);
		rootView.findViewById(R.id.show).setOnClickListener(this);

		// 充值中心
		rootView.findViewById(R.id.recharge).setOnClickListener(this);
		rootView.findViewById(R.id.balance).setOnClickListener(this);
		rootView.findViewById(R.id.exchangeListBtn).setOnClickListener(this);
		rootView.findViewById(R.id.taskMgr).setOnClickListener(this);
		rootView.findViewById(R.id.account).setOnClickListener(this);
		rootView.findViewById(R.id.announcement).setOnClickListener(this);
		rootView.findViewById(R.id.feedback).setOnClickListener(this);

		rootView.findViewById(R.id.invite).setOnClickListener(this);
		rootView.findViewById(R.id.setup).setOnClickListener(this);
		rootView.findViewById(R.id.novice).setOnClickListener(this);
		rootView.findViewById(R.id.qa).setOnClickListener(this);
		rootView.findViewById(R.id.update).setOnClickListener(this);
		rootView.findViewById(R.id.about).setOnClickListener(this);
		rootView.findViewById(R.id.headLayout).setOnClickListener(this);

		// The avatar is loaded only when a URL is known; otherwise the layout's own image stays.
		if (!TextUtils.isEmpty(MyApplication.tools.avatarUrl)) {
			ImageLoader.with(this.mainActivity).load(MyApplication.tools.avatarUrl).resize(RequestParams2.avatarSize, RequestParams2.avatarSize).placeholder(R.drawable.avatar_default)
					.into((ImageView) rootView.findViewById(R.id.head));
		}
		TextView profileTextView = (TextView) rootView.findViewById(R.id.userName);
		// The name shown falls back in order: nickname, then user name, then user id. With an
		// empty nickname and user name "abc", "abc" is shown.
		if (!TextUtils.isEmpty(MyApplication.tools.nickName)) {
			profileTextView.setText(MyApplication.tools.nickName);
		} else if (!TextUtils.isEmpty(MyApplication.tools.userName)) {
			profileTextView.setText(MyApplication.tools.userName);
		} else {
			profileTextView.setText(MyApplication.tools.userId);
		}

		refreshStats();

		// Looked up on this view; the deposit button gets its own listener instead of going
		// through onClick.
		Button openDepositButton = (Button) findViewById(R.id.deposit);
		openDepositButton.setOnClickListener(new OpenDepositClickListener(this));

	}

	/**
	 * Builds and shows the address dialog for the given entry. Both the synchronized modifier and
	 * the alertDialog check keep a second editor from opening while one is shown.
	 */
	private synchronized void showAddressEditor(CacheEntry cacheEntry) {
		if (alertDialog != null) {
			L.w("已显示地址输入框");
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
		LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.add_set, null, false);
		this.alertDialog = builder.create();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(params);
		// Zero spacing lets the inflated layout fill the dialog.
		alertDialog.setView(contentView, 0, 0, 0, 0);
		// The back key cannot close it, so the dialog's own buttons are the only way out.
		alertDialog.setCancelable(false);

		// Fields are prefilled only for an entry with a positive id; any other entry opens an
		// empty form. Each CacheEntry field goes to the view with the id it is paired with here,
		// and playCount is turned into text.
		if (cacheEntry.id > 0L) {
			EditText receiverEditText = (EditText) contentView.findViewById(R.id.add_name);
			EditText phoneEditText = (EditText) contentView.findViewById(R.id.add_tel);
			EditText pcEditText = (EditText) contentView.findViewById(R.id.add_city);
			EditText provinceEditText = (EditText) contentView.findViewById(R.id.add_add);
			EditText addressEditText = (EditText) contentView.findViewById(R.id.add_pc);
			receiverEditText.setText(cacheEntry.channelName);
			phoneEditText.setText(cacheEntry.contentType);
			pcEditText.setText(cacheEntry.categoryCode);
			provinceEditText.setText(cacheEntry.categoryAlias);
			addressEditText.setText(String.valueOf(cacheEntry.playCount));
		}

		Button saveButton = (Button) contentView.findViewById(R.id.submit);
		Button cancelButton = (Button) contentView.findViewById(R.id.cancel);

		// One listener serves both buttons; it gets the form to read the fields and the entry
		// being edited.
		AddressSaveClickListener clickListener = new AddressSaveClickListener(this, contentView, cacheEntry);
		saveButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		// The width is set after show(), once the dialog's window exists: 300 dp is converted to
		// pixels and the window is centred.
		this.alertDialog.show();
		Window alertWindow = this.alertDialog.getWindow();
		WindowManager.LayoutParams lParams = alertWindow.getAttributes();
		lParams.width = ScreenScal.dip2px(300);
		lParams.gravity = Gravity.CENTER;
		alertWindow.setAttributes(lParams);
	}

	/**
	 * The address editor is closed, so the next tap may build a new one.
	 */
	final void onAddressDialogClosed() {
		// Called when the address editor closes, so the next tap builds a fresh dialog.
		alertDialog = null;
	}

	/**
	 * Static and given the view, so dialog listeners can call it. It reads the phone field of the
	 * given dialog layout and sends a code only for exactly 11 characters; a 10-character entry
	 * shows a toast instead.
	 */
	static void sendPhoneCode(UserCenterView centerView, LinearLayout layout) {
		String phone = ((EditText) layout.findViewById(R.id.forget_account)).getText().toString();
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			ApiClient.postMessageType2(phone, new SendCodeCallback(centerView, centerView.mainActivity, layout));
		} else {
			UIUtils.showToast("请输入正确的手机号码");
		}
	}

	/**
	 * Builds the downloader from the title, file name and URL, stores it on the view, binds an
	 * AppUpdateListener to this view and starts it.
	 */
	static void showUpgradeDownload(UserCenterView centerView, String url, String fileName) {
		centerView.apkDownloader = new ApkDownloader(centerView.mainActivity, "版本更新", fileName, url, true);
		AppUpdateListener downloadListener = new AppUpdateListener(centerView);
		centerView.apkDownloader.setListener(downloadListener);
		centerView.apkDownloader.start();
	}

	/**
	 * Creates a web page whose back button dismisses the top page. The page is added through
	 * runOnUiThread, so the view changes run on the UI thread even when the caller is on another
	 * thread.
	 */
	private void openWebPage(String title, String url, boolean fromServer) {
		ZQBWebView webView = new ZQBWebView(this.mainActivity, title, url, fromServer);
		webView.setLeftClickListener(popClickListener);

		AddWebViewRunnable addWebViewRunnable = new AddWebViewRunnable(this, webView);
		this.mainActivity.runOnUiThread(addWebViewRunnable);
	}

	/**
	 * Counts the current year as well: a birth year equal to the current year gives 1, and one
	 * year earlier gives 2. A birth year of 0 means unknown and gives 0.
	 */
	static int computeAge(int birthYear) {
		if (birthYear == 0) {
			return 0;
		}
		return (Calendar.getInstance().get(Calendar.YEAR) - birthYear) + 1;
	}

	/**
	 * Clears the unread count in the shared state when that state exists. It then hides the badge
	 * with GONE, so the badge takes no space, and empties its text.
	 */
	static void clearUnreadBadge(UserCenterView centerView) {
		if (MyApplication.tools != null) {
			MyApplication.tools.clearUnread();
		}
		TextView badgeTextView = (TextView) centerView.findViewById(R.id.feedback_count);
		badgeTextView.setVisibility(View.GONE);
		badgeTextView.setText("");
	}

	/**
	 * Both views are null-checked before use. The coin count shows versionUpdated followed by the
	 * unit "个".
	 */
	private void refreshStats() {
		TextView joinDateTextView = (TextView) this.findViewById(R.id.available);
		if (joinDateTextView != null) {
			joinDateTextView.setText(MyApplication.tools.getJoinDate());
		}

		TextView coinTextView = (TextView) this.findViewById(R.id.moneny);
		if (coinTextView != null) {
			coinTextView.setText(MyApplication.tools.versionUpdated + "个");
		}
	}

	/**
	 * Re-reads the shared profile state. The avatar comes from the local file at avatarPath, not
	 * the URL.
	 */
	public final void refreshProfile() {
		ImageView avatarImageView = (ImageView) findViewById(R.id.head);
		if (!TextUtils.isEmpty(MyApplication.tools.avatarPath)) {
			avatarImageView.setImageURI(Uri.fromFile(new File(MyApplication.tools.avatarPath)));
		}

		// accountHead exists only while the account page is pushed, hence the null check.
		ImageView csmAvatar = (ImageView) findViewById(R.id.accountHead);
		if (null != csmAvatar)
			if (!TextUtils.isEmpty(MyApplication.tools.avatarPath)) {
				csmAvatar.setImageURI(Uri.fromFile(new File(MyApplication.tools.avatarPath)));
			}

		// The name uses the same fallback order as the constructor.
		TextView nicknameTextView = (TextView) this.findViewById(R.id.userName);
		if (!TextUtils.isEmpty(MyApplication.tools.nickName)) {
			nicknameTextView.setText(MyApplication.tools.nickName);
		} else if (!TextUtils.isEmpty(MyApplication.tools.userName)) {
			nicknameTextView.setText(MyApplication.tools.userName);
		} else {
			nicknameTextView.setText(MyApplication.tools.userId);
		}

		this.refreshStats();
	}

	@Override
	public final void addView(View view) {
		// Only this one-argument overload hides the first child before adding, so the base page is
		// hidden while a page added this way sits on top.
		if (this.getChildCount() > 0) {
			this.getChildAt(0).setVisibility(View.INVISIBLE);
		}

		super.addView(view);
	}

	public final void popView() {
		L.i(Integer.valueOf(getChildCount()));

		// Never removes the last remaining child, so the base page always stays.
		if (this.getChildCount() > 1) {
			removeViewAt(this.getChildCount() - 1);
		}
	}

	/**
	 * Returns true when a back step happened: either a web page on top went back in its own
	 * history and stays, or the top page was removed. With only the base page it returns false.
	 */
	public final boolean dismissTopView() {
		boolean transition = false;
		if (this.getChildCount() > 1) {
			View topView = this.getChildAt(this.getChildCount() - 1);
			if (topView instanceof ZQBWebView) {
				if (((ZQBWebView) topView).goBack()) {
					return true;
				} else {
					((ZQBWebView) topView).onRetry();
				}
			}

			removeViewAt(this.getChildCount() - 1);
			transition = true;
		}
		return transition;
	}

	@Override
	public final void onClick(View view) {
		L.i(Integer.valueOf(getChildCount()));
		switch (view.getId()) {
		// Both the account-page avatar and the base head layout open CustomActivity.
		case R.id.accountHead:
		case R.id.headLayout:
			mainActivity.startActivity(new Intent(mainActivity, CustomActivity.class));
			break;
		case R.id.adds:
		case R.id.add:
			// Edits the first saved address when one exists; otherwise it opens an empty form for
			// a new entry.
			if (MyApplication.tools.addresses != null && MyApplication.tools.addresses.length > 0 && MyApplication.tools.addresses[0] != null) {
				showAddressEditor(MyApplication.tools.addresses[0]);
			} else {
				showAddressEditor(new CacheEntry());
			}
			break;
		// Same dialog pattern as the address editor, without the open-dialog guard; the listener
		// gets the dialog so it can close it.
		case R.id.changePwd: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
			LinearLayout dialogView = (LinearLayout) this.inflater.inflate(R.layout.change_pwd, null, false);
			AlertDialog dialog = builder.create();
			dialogView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			dialog.setView(dialogView, 0, 0, 0, 0);
			dialog.setCancelable(false);
			Button saveButton = (Button) dialogView.findViewById(R.id.submit);
			Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
			PasswordChangeClickListener dialogListener = new PasswordChangeClickListener(this, dialogView, dialog);
			saveButton.setOnClickListener(dialogListener);
			cancelButton.setOnClickListener(dialogListener);
			dialog.show();
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
			lParams.width = ScreenScal.dip2px(300);
			lParams.gravity = Gravity.CENTER;
			dialogWindow.setAttributes(lParams);
			break;
		}
		case R.id.forget: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
			LinearLayout dialogView = (LinearLayout) this.inflater.inflate(R.layout.forget, null, false);
			AlertDialog dialog = builder.create();
			dialogView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			dialog.setView(dialogView, 0, 0, 0, 0);
			dialog.setCancelable(false);
			Button confirmButton = (Button) dialogView.findViewById(R.id.account_submit);
			Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
			// This listener also handles the check button, as well as confirm and cancel.
			PhoneBindClickListener dialogListener = new PhoneBindClickListener(this, dialogView, dialog);
			dialogView.findViewById(R.id.forget_checkBtn).setOnClickListener(dialogListener);
			confirmButton.setOnClickListener(dialogListener);
			cancelButton.setOnClickListener(dialogListener);
			dialog.show();
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lParams = dialogWindow.getAttributes();
			lParams.width = ScreenScal.dip2px(300);
			lParams.gravity = Gravity.CENTER;
			dialogWindow.setAttributes(lParams);
			break;
		}
		// These lookups search the pushed account page. At least one of phone, QQ and Alipay must
		// be filled, and each filled one is checked in turn; the first failure marks its field and
		// returns without sending.
		case R.id.account_submit: {
			String phone = ((EditText) findViewById(R.id.phone)).getText().toString();
			String qq = ((EditText) findViewById(R.id.qq)).getText().toString();
			String alipay = ((EditText) findViewById(R.id.pay)).getText().toString();
			if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(alipay)) {
				UIUtils.alert(this.mainActivity, "手机、QQ、支付宝，至少一项资料不为空");
			} else {
				if (!TextUtils.isEmpty(phone)) {
					// Phone numbers must be exactly 11 characters and start with 1.
					if (phone.length() != 11 || !phone.startsWith("1")) {
						EditText phoneEditText = (EditText) findViewById(R.id.phone);
						phoneEditText.setError("请输入正确的手机号码");
						return;
					}
				}
				if (!TextUtils.isEmpty(qq)) {
					// QQ numbers need at least 5 characters and must not start with 0.
					if (qq.length() < 5 || qq.startsWith("0")) {
						EditText qqEditText = (EditText) findViewById(R.id.qq);
						qqEditText.setError("请输入正确的QQ号码");
						return;
					}
				}
				EditText alipayEditText;
				if (!TextUtils.isEmpty(alipay)) {
					if (((alipay.length() != 11) || !alipay.startsWith("1")) && (alipay.indexOf('@') == -1) || alipay.startsWith("@") || alipay.endsWith("@") || alipay.length() < 5) {
						alipayEditText = (EditText) findViewById(R.id.pay);
						alipayEditText.setError("请输入正确的支付宝账号");
						return;
					}
				}
				String nick = ((EditText) findViewById(R.id.nick)).getText().toString();
				TextView sexTextView = (TextView) findViewById(R.id.sex);
				// Male is true only when the shown text is exactly "男".
				boolean sex = "男".equals(sexTextView.getText().toString());
				// The progress indicator is shown before the request, and the callback gets the
				// new values.
				this.mainActivity.showProgress();
				LoginCallback loginCallback = new LoginCallback(this, this.mainActivity, nick, alipay, qq, phone, sex);
				ApiClient.postUserUpdate(phone, qq, alipay, nick, sex, birthYear, loginCallback);

			}
			break;
		}
		// Cancel and back buttons on pushed pages remove the top page.
		case R.id.cancel:
		case R.id.titleBar_leftBtn:
			dismissTopView();
			break;
		case R.id.taskMgr:
			mainActivity.openMall();
			break;
		case R.id.buy:
			this.mainActivity.startActivity(new Intent(this.mainActivity, UserBuyListActivity.class));
			break;
		case R.id.lucky:// 中奖记录
			mainActivity.startActivity(new Intent(mainActivity, UserLuckyListActivity.class));
			break;
		case R.id.show: {// 我的秀单
			Intent intent = new Intent(this.mainActivity, UserShowListActivity.class);
			// The user id string is parsed as a number for the extra, so a non-numeric id throws
			// NumberFormatException.
			intent.putExtra("uid", Long.valueOf(MyApplication.tools.userId));
			this.mainActivity.startActivity(intent);
			break;
		}
		case R.id.balance:
			mainActivity.openExchange();
			break;
		case R.id.exchangeListBtn:
			mainActivity.openInvite();
			break;
		case R.id.feedback_submit: {
			String contact = ((EditText) findViewById(R.id.contact)).getText().toString();
			String content = ((EditText) findViewById(R.id.feedbackET)).getText().toString();
			// Feedback text is required; the contact field may be empty.
			if (TextUtils.isEmpty(content)) {
				UIUtils.alert(this.mainActivity, "反馈信息不能为空，感谢您的支持！");
			} else {
				this.mainActivity.showProgress();
				ApiClient.postFeedback(contact, content, new RefreshCallback(this, this.mainActivity));
			}
			break;
		}
		case R.id.recharge:
			mainActivity.startActivity(new Intent(mainActivity, RechargeListActivity.class));
			break;
		case R.id.account:
			// Without the device cache the user is treated as not registered or logged in, and
			// gets a dialog with register and later choices instead of the account page.
			if (!RequestParams2.hasDeviceCache()) {
				UIUtils.alert(mainActivity, "您当前尚为未注册/登录，必须先注册/登录后，才能设置您的账户。", "立即注册/登录", "以后再说", new DialogConfirmListener(this),
						new DialogCancelListener(this));
			} else {
				View profileView = this.inflater.inflate(R.layout.account_set_new, null);
				// Pushed with the two-argument addView. Its back button reaches dismissTopView
				// through onClick.
				addView(profileView, fullLayoutParams);

				((ImageButton) profileView.findViewById(R.id.titleBar_leftBtn)).setOnClickListener(this);
				((TextView) profileView.findViewById(R.id.titleBar_text)).setText(R.string.account_set);
				((ImageButton) profileView.findViewById(R.id.titleBar_rightBtn)).setOnClickListener(this);

				TextView accountTextView = (TextView) profileView.findViewById(R.id.uid);
				if (!TextUtils.isEmpty(MyApplication.tools.userId)) {
					accountTextView.setText(MyApplication.tools.userId);
				}

				TextView nicknameTextView = (TextView) profileView.findViewById(R.id.user);
				if (!TextUtils.isEmpty(MyApplication.tools.userName)) {
					nicknameTextView.setText(MyApplication.tools.userName);
				}

				TextView levelTextView = (TextView) profileView.findViewById(R.id.level);
				// Integer division groups points by three: 0 to 2 give level 1, 3 to 5 give level
				// 2, and 7 gives level 3.
				levelTextView.setText(String.valueOf(MyApplication.tools.levelPoints / 3 + 1) + "级");

				ImageView avatarImageView = (ImageView) profileView.findViewById(R.id.accountHead);
				// A local avatar file is preferred over the URL; with neither, the layout's image
				// stays.
				if (avatarImageView != null && !TextUtils.isEmpty(MyApplication.tools.avatarPath)) {
					File avatarFile = new File(MyApplication.tools.avatarPath);
					ImageLoader.with(mainActivity).load(avatarFile).placeholder(R.drawable.avatar_default).resize(RequestParams2.avatarSize, RequestParams2.avatarSize).into(avatarImageView);
				} else if (!TextUtils.isEmpty(MyApplication.tools.avatarUrl)) {
					ImageLoader.with(mainActivity).load(MyApplication.tools.avatarUrl).placeholder(R.drawable.avatar_default).resize(RequestParams2.avatarSize, RequestParams2.avatarSize).into(avatarImageView);
				}
				avatarImageView.setOnClickListener(this);

				EditText nickEditText = (EditText) profileView.findViewById(R.id.nick);
				if (!TextUtils.isEmpty(MyApplication.tools.nickName)) {
					nickEditText.setText(MyApplication.tools.nickName);
				}

				TextView genderTextView = (TextView) profileView.findViewById(R.id.sex);
				genderTextView.setText(MyApplication.tools.male ? "男" : "女");
				genderTextView.setOnClickListener(new GenderToggleListener(this));

				this.birthYear = MyApplication.tools.birthday;
				TextView ageTextView = (TextView) profileView.findViewById(R.id.birthYear);
				// the year is the part above the last four digits of the stored birthday
				ageTextView.setText(new StringBuilder(String.valueOf(UserCenterView.computeAge(birthYear / 10000))).append("岁").toString());
				// The listener gets the age view so it can update the shown text.
				ageTextView.setOnClickListener(new BirthdayClickListener(this, ageTextView));

				EditText phoneEditText = (EditText) profileView.findViewById(R.id.phone);
				if (!TextUtils.isEmpty(MyApplication.tools.phone)) {
					phoneEditText.setText(MyApplication.tools.phone);
				}

				EditText qqEditText = (EditText) profileView.findViewById(R.id.qq);
				if (!TextUtils.isEmpty(MyApplication.tools.qq)) {
					qqEditText.setText(MyApplication.tools.qq);
				}

				EditText alipayEditText = (EditText) profileView.findViewById(R.id.pay);
				if (!TextUtils.isEmpty(MyApplication.tools.alipay)) {
					alipayEditText.setText(MyApplication.tools.alipay);
				}

				// Save and cancel go back to onClick, where account_submit and cancel are handled.
				Button saveButton = (Button) profileView.findViewById(R.id.account_submit);
				Button cancelButton = (Button) profileView.findViewById(R.id.cancel);
				saveButton.setOnClickListener(this);
				cancelButton.setOnClickListener(this);

				// These three open the address, password and phone dialogs through the cases
				// above.
				profileView.findViewById(R.id.adds).setOnClickListener(this);// 修改地址
				profileView.findViewById(R.id.changePwd).setOnClickListener(this);
				profileView.findViewById(R.id.forget).setOnClickListener(this);
			}
			break;
		case R.id.announcement:
			openWebPage("公告", ApiClient.noticeUrl(), true);
			break;
		case R.id.feedback: {
			// The feedback page is pushed, and its callback gets the page so it can fill it once
			// the request returns.
			View contentView = this.inflater.inflate(R.layout.feedback, null);
			addView(contentView, fullLayoutParams);

			ImageButton backButton = (ImageButton) contentView.findViewById(R.id.titleBar_leftBtn);
			backButton.setOnClickListener(this);
			TextView titleView = (TextView) contentView.findViewById(R.id.titleBar_text);
			titleView.setText(R.string.feedback);

			EditText contactEditText = (EditText) contentView.findViewById(R.id.contact);
			// The contact field is prefilled with the stored QQ number.
			if (!TextUtils.isEmpty(MyApplication.tools.qq)) {
				contactEditText.setText(MyApplication.tools.qq);
			}

			Button feedbackButton = (Button) contentView.findViewById(R.id.feedback_submit);
			feedbackButton.setOnClickListener(this);
			LoadDetailCallback refreshCallback = new LoadDetailCallback(this, this.mainActivity, contentView);
			ApiClient.postFeedbackGetOne(refreshCallback);

			Button detailButton = (Button) contentView.findViewById(R.id.moreFeedback);
			OpenFeedbackClickListener openFeedbackClickListener = new OpenFeedbackClickListener(this);
			detailButton.setOnClickListener(openFeedbackClickListener);
			break;
		}
		case R.id.invite:
			openWebPage("邀请明细", ApiClient.referrerUrl(), true);
			break;
		case R.id.setup: {
			View settingsView = this.inflater.inflate(R.layout.setup, null);
			addView(settingsView, fullLayoutParams);

			TextView settingsTitle = (TextView) settingsView.findViewById(R.id.titleBar_text);
			settingsTitle.setText("系统设置");
			ImageButton settingsBack = (ImageButton) settingsView.findViewById(R.id.titleBar_leftBtn);
			settingsBack.setOnClickListener(this);

			// One listener serves both toggles. Each toggle is set to its stored state before the
			// listener is attached, so setting the initial state does not fire it.
			SettingsSwitchListener onCheckedChangeListener = new SettingsSwitchListener(this);
			ToggleButton lockToggleButton = (ToggleButton) settingsView.findViewById(R.id.setup_toggle_lock);
			lockToggleButton.setChecked(RequestParams2.isLockEnabled());
			lockToggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
			ToggleButton pushToggleButton = (ToggleButton) settingsView.findViewById(R.id.setup_toggle_noti);
			pushToggleButton.setChecked(RequestParams2.isNotificationEnabled());
			pushToggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
			break;
		}
		case R.id.novice:
			mainActivity.startActivity(new Intent(this.mainActivity, HelpPageActivity.class));
			break;
		case R.id.qa:// 常见问题
			openWebPage("常见问题", "http://faq.example/help", false);
			break;
		case R.id.update: {// 检查更新
			UpgradeInfo upgradeInfo = MyApplication.tools.upgradeInfo;
			// The update dialog appears only when update info exists, its version code is above
			// the installed one and the URL is not blank.
			if ((upgradeInfo != null) && (upgradeInfo.versionCode > DeviceUtils.getAppVersionCode()) && upgradeInfo.updateUrl != null && !upgradeInfo.updateUrl.trim().equals("")) {
				UpdateDialogClickListener appUpdateListener = new UpdateDialogClickListener(this, upgradeInfo);

				// Downloads go to zqb/app on external storage when cacheOnExternal is set,
				// otherwise to the app's cache directory.
				String destinationPath = MyApplication.cacheOnExternal ? Environment.getExternalStorageDirectory() + "/zqb/app/" : MyApplication.getContext()
						.getCacheDir().getAbsolutePath() + "/";

				// The file name is the app name, "_" and the version name: app "X" at version
				// "2.1" gives X_2.1.apk. An already existing file switches the button label.
				String apkFileName = new StringBuilder(String.valueOf(this.mainActivity.getString(R.string.app_name))).append("_").append(upgradeInfo.versionName)
						.toString();
				File apkFile = new File(new StringBuilder(String.valueOf(destinationPath)).append(apkFileName).append(".apk").toString());
				String posBtnString = apkFile.exists() ? "免流量升级" : "升级";

				// A set versionTitle is shown as is; otherwise a generic message is used, naming "
				// v<name> " only when versionName is set.
				String message = TextUtils.isEmpty(upgradeInfo.versionTitle) ? new StringBuilder("当前有新版本").append(
						TextUtils.isEmpty(upgradeInfo.versionName) ? "" : " v" + upgradeInfo.versionName + " ").append("发布，建议大家即时更新，新版本会增加更多的金币任务，也会提高软件的应用体验。").toString()
						: upgradeInfo.versionTitle;
				UIUtils.alert(this.mainActivity, message, posBtnString, "取消", appUpdateListener, new UpdateCancelListener(this));
				// The dialog showing is reported as an analytics event.
				StatsReporter.onEvent(this.mainActivity, "p_update_dialog");
			} else {
				PackageInfo packageInfo = null;
				try {
					// Reports the installed version name; if the package lookup fails, a message
					// without a version is shown.
					packageInfo = this.mainActivity.getPackageManager().getPackageInfo(this.mainActivity.getPackageName(), 0);
					UIUtils.alert(this.mainActivity, "当前 v" + packageInfo.versionName + " 已是最新版本");
				} catch (PackageManager.NameNotFoundException e) {
					UIUtils.alert(this.mainActivity, "当前已是最新版本");
				}
			}
			break;
		}
		case R.id.about:// 关于
			openWebPage("关于", ApiClient.aboutUrl(), true);
			break;
		case R.id.titleBar_rightBtn:
			ShareHelper.showShareDialog(this.mainActivity);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean isFocus) {
		super.onWindowFocusChanged(isFocus);

		// Refreshes only on gaining focus, so profile values changed while another window had
		// focus are shown.
		if (isFocus) {
			refreshProfile();
		}
	}

	@Override
	public final void removeViewAt(int index) {
		// Makes the first child visible on every removal, whatever index is removed, and then
		// removes the child.
		if (this.getChildCount() > 0) {
			this.getChildAt(0).setVisibility(View.VISIBLE);
		}
		super.removeViewAt(index);
	}
}
