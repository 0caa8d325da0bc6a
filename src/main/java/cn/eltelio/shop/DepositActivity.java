/*
 * Recharge screen: it shows the user's avatar, a masked account name and the current coin count,
 * and lets the user pick a preset amount or type one. startPay turns a server OrderResult into a
 * PayOrder and pays through PayCenter. onPayResult reports the payment outcome to the server via
 * postDbShopByClient, and DepositResultCallback handles the answer. The static dialog helpers show
 * failure or success, and success also refreshes the coin count. payManager exists from onCreate
 * until onDestroy.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xd.sdk.utils.L;

import kf156.application.MyActivity;
import kf156.application.MyApplication;
import widget.view.MessageDialog;

import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.AliPayResult;
import unnamed.ImageLoader;
import unnamed.OrderResult;
import unnamed.PayCallback;
import unnamed.PayCenter;
import unnamed.PayOrder;
import unnamed.PayResult;
import unnamed.PayType;
import unnamed.ApiClient;

public class DepositActivity extends MyActivity implements View.OnTouchListener, PayCallback {

	private PayCenter payManager;
	/**
	 * Holds the id of the amount view touched last; onTouch sets it.
	 */
	int selectedId;
	RadioGroup payTypeGroup;
	EditText amountInput;

	/**
	 * The count is read from MyApplication.tools.versionUpdated; this runs in onResume and before
	 * the success dialog.
	 */
	final void refreshCoinCount() {
		((TextView) findViewById(R.id.moneny)).setText("夺宝币：" + MyApplication.tools.versionUpdated + "个");
	}

	/**
	 * FinishDialogListener handles the dialog's button; no dialog is shown on a finishing
	 * activity.
	 */
	static void showPayFailedDialog(DepositActivity activity, String message) {
		FinishDialogListener listener = new FinishDialogListener(activity);
		if (!activity.isFinishing()) {
			MessageDialog.showDialog3Buttons("充值失败", activity, message, "确定", null, listener);
		}
	}

	static void showPaySuccessDialog(DepositActivity activity, String message) {
		activity.refreshCoinCount();
		RechargeDialogListener listener = new RechargeDialogListener(activity);
		if (!activity.isFinishing()) {
			MessageDialog.showDialog3Buttons("支付完成", activity, message, "继续充值", "查看充值记录", listener);
		}
	}

	@Override
	public final void onPayResult(final PayType type, final boolean success, final PayResult result,
			final PayOrder order) {
		// The AliPay result is cast here only for logging.
		if (type == PayType.AliPay) {
			AliPayResult payResult2 = (AliPayResult) result;
			L.e("onPayBack", payResult2.toString());
		}

		L.e("onPayBack", result.toString());

		// The success flag, the raw result text and the order's notify URL go to the server, and
		// the callback gets the same flag.
		ApiClient.postDbShopByClient(success, result.toString(), order.getNotifyUrl(),
				new DepositResultCallback(this, this, success));
		// The loading indicator is hidden as soon as the request is posted, not when the server
		// answers.
		hideLoading();
	}

	public final void startPay(OrderResult resultInfo) {
		PayCenter payManager = this.payManager;
		// This method pays with AliPay; payTypeGroup is not read here.
		PayType payType = PayType.AliPay;
		PayOrder order = new PayOrder();
		order.setOrderNo(resultInfo.orderNo);
		order.setSubject(resultInfo.subject);
		order.setAmount(resultInfo.amount);
		order.setNotifyUrl(resultInfo.notifyUrl);
		payManager.pay(payType, this, order);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbm_deposit);
		payManager = PayCenter.create(this);

		((TextView) findViewById(R.id.back)).setOnClickListener(new FinishActivityListener(this));

		final int dp45 = RequestParams2.dp45;
		final int defAvatar = R.drawable.avatar_default;

		ImageView imgAvatar = (ImageView) findViewById(R.id.head);
		if (!TextUtils.isEmpty(MyApplication.tools.avatarUrl)) {
			ImageLoader.with(this).load(MyApplication.tools.avatarUrl).placeholder(defAvatar).resize(dp45, dp45).into(imgAvatar);
		}

		TextView textName = (TextView) findViewById(R.id.userName);

		// The name shown prefers the nickname, then a masked account, and otherwise falls back to
		// userName.
		String account = MyApplication.tools.userName;
		if (!TextUtils.isEmpty(MyApplication.tools.nickName)) {

			account = MyApplication.tools.nickName;
		} else if (!TextUtils.isEmpty(MyApplication.tools.account)) {

			int s = MyApplication.tools.account.indexOf("@");
			if (MyApplication.tools.account.length() >= 11) {
				account = MyApplication.tools.account.substring(0, 3) + "****"
						+ MyApplication.tools.account.substring(MyApplication.tools.account.length() - 4);
			} else if (s != -1) {
				// 邮箱
				account = MyApplication.tools.account.substring(0, 2) + "****"
						+ MyApplication.tools.account.substring(s, MyApplication.tools.account.length());
			}

		}
		textName.setText(account);

		payTypeGroup = (RadioGroup) findViewById(R.id.zfGroup);
		((Button) findViewById(R.id.depositBtn)).setOnClickListener(new DepositClickListener(this));
		findViewById(R.id.m20).setOnTouchListener(this);
		findViewById(R.id.m50).setOnTouchListener(this);
		findViewById(R.id.m100).setOnTouchListener(this);
		findViewById(R.id.m200).setOnTouchListener(this);
		findViewById(R.id.m500).setOnTouchListener(this);
		amountInput = (EditText) findViewById(R.id.mOther);
		amountInput.setOnTouchListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshCoinCount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pay manager is released and the field set to null, so any later startPay call would
		// fail.
		payManager.release();
		payManager = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		L.w("onClick=" + v.getId());
		// Touching any preset view, or the custom input itself, records its id and clears the
		// typed amount.
		selectedId = v.getId();
		amountInput.setText("");
		// Returning false lets the view handle the touch normally, so the EditText still gains
		// focus and accepts typing.
		return false;
	}
}
