/*
 * Shows either the login layout or the register layout. It switches by removing all children and
 * re-adding a cached view that is inflated on first use, and records which one is shown in
 * loginMode. Listeners in this package read loginMode, both layouts, inviteCodeInput and activity
 * directly; they call showProgress before requests and hideProgress from the callbacks. The
 * constructor adds no child, and setup picks the first layout to show.
 */
package cn.talrolor.view;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.R;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

import widget.view.Progressbar;

/**注册视图*/
public final class RegisterView extends LinearLayout implements ActionCallback {

	/**
	 * Set by setup. When non-null it replaces the register back button's own handler.
	 */
	private View.OnClickListener closeListener;
	
	/*** 登录界面 */
	View loginView;
	
	/*** 注册界面 */
	View registerView;
	
	Activity activity;
	
	/**
	 * When true, the register layout reveals the invite container and its icon.
	 */
	private boolean invited;
	
	@Override
	public final void onConfirm() {}

	@Override
	public final void onCancel() {}

	@Override
	public final void onRetry() {}
	
	public RegisterView(Activity act, boolean invited) {
		super(act);
		this.activity = act;
		this.invited = invited;
	}
	
	/**
	 * Decides both which layout setup shows first and whether the register layout offers a link to
	 * login.
	 */
	private boolean showSwitchLink = true;
	
	/**
	 * Call setSkipListener before this method, because the skip link is wired only when a layout
	 * is first inflated.
	 */
	public final void setup(ResultListener listener, View.OnClickListener close, boolean showSwitchLink) {
		this.closeListener = close;
		this.resultListener = listener;
		this.showSwitchLink = showSwitchLink;
		if (showSwitchLink) {
			showLogin();
		} else {
			showRegister();
		}
	}
	
	/**
	 * Selects which layout's fields the listeners read and whether they send a login or a register
	 * request.
	 */
	boolean loginMode;
	
	ResultListener resultListener;
	
	private View.OnClickListener skipListener;
	
	public final void setSkipListener(View.OnClickListener listener) {
		this.skipListener = listener;
	}
	
	/**
	 * Created once per view and shared by all matching buttons; each listener reads this view's
	 * fields at click time.
	 */
	View.OnClickListener clickListener = new RegisterClickListener(this);
	
	EditText inviteCodeInput;
	
	View.OnClickListener menuListener = new LoginMenuClickListener(this);

	final void showRegister() {
		try {
			removeAllViews();
			loginMode = false;
			// Inflated only on first use. Later calls re-add the same instance, so typed text
			// stays and the wiring below is not repeated.
			if (registerView == null) {
				registerView = LayoutInflater.from(activity).inflate(R.layout.fragment_register, null, false);
				((TextView) registerView.findViewById(R.id.tv_title)).setText("注册");
				registerView.findViewById(R.id.ll_register).setVisibility(View.VISIBLE);
				registerView.findViewById(R.id.ll_register_finish).setVisibility(View.GONE);
				ImageButton backButton = (ImageButton) registerView.findViewById(R.id.btn_back);
				
				// Without a close listener, the back button is hidden but still routed to
				// clickListener. Its btn_back case returns from the completion panel after
				// RegisterCallback reveals the button.
				if (closeListener == null) {
					backButton.setVisibility(View.INVISIBLE);
					backButton.setOnClickListener(clickListener);
				} else {
					backButton.setOnClickListener(closeListener);
				}
				registerView.findViewById(R.id.btn_register).setOnClickListener(clickListener);
				
				TextView tv_switch_login = (TextView) registerView.findViewById(R.id.tv_switch_login);
				if (showSwitchLink) {
					tv_switch_login.setVisibility(View.VISIBLE);
					tv_switch_login.setOnClickListener(clickListener);
				} else {
					tv_switch_login.setVisibility(View.INVISIBLE);
				}
				registerView.findViewById(R.id.btn_send_code).setOnClickListener(clickListener);
				
				TextView tv_skip = (TextView) registerView.findViewById(R.id.tv_skip);
				if (skipListener != null) {
					tv_skip.setVisibility(View.VISIBLE);
					tv_skip.setOnClickListener(skipListener);
				} else {
					tv_skip.setVisibility(View.INVISIBLE);
				}
				
				inviteCodeInput = (EditText) registerView.findViewById(R.id.et_invite_code);
				registerView.findViewById(R.id.btn_reg_verify).setOnClickListener(clickListener);
				L.i("invite=" + invited);
				if (invited) {
					registerView.findViewById(R.id.invite_container).setVisibility(View.VISIBLE);
					((ImageView) registerView.findViewById(R.id.invite_icon)).setImageResource(R.drawable.register_invite);
				}
			}
			// -1 is MATCH_PARENT for both width and height.
			addView(registerView, new LinearLayout.LayoutParams(-1, -1));
		}catch (Exception e) {
			// A failure while building the layout is only printed, which leaves this view empty
			// after removeAllViews.
			e.printStackTrace();
		}
	}
	
	private AlertDialog progressDialog;
	
	public final void showProgress() {
		// Built once and reused. The user cannot cancel it, so each request's callback must call
		// hideProgress.
		if(progressDialog == null) {
			Progressbar progressbar=new Progressbar(activity);
			progressbar.showContent();
			progressDialog =new AlertDialog.Builder(activity).setView(progressbar).create();
			progressDialog.setCancelable(false);
		}
		// Skipped while the activity is finishing.
		if(!activity.isFinishing())
		progressDialog.show();
	}
	
	/**
	 * Call only after showProgress has created the dialog.
	 */
	public final void hideProgress() {
		if(!activity.isFinishing())
		progressDialog.dismiss();
	}
	
	public final void showLogin() {
		//移除所有子视图
		removeAllViews();
		loginMode = true;
		
		if (loginView == null) {
			View view = LayoutInflater.from(activity).inflate(R.layout.fragment_register_login, null, false);
			loginView = view;
			Button loginButton = (Button) view.findViewById(R.id.btn_login);
			TextView register = (TextView) view.findViewById(R.id.tv_switch_register);
			loginButton.setOnClickListener(menuListener);
			register.setOnClickListener(menuListener);
			((TextView) view.findViewById(R.id.tv_forget_password)).setOnClickListener(menuListener);
			TextView tv_skip = (TextView) view.findViewById(R.id.tv_login_skip);
			if (skipListener != null) {
				tv_skip.setVisibility(View.VISIBLE);
				tv_skip.setOnClickListener(skipListener);
			} else {
				tv_skip.setVisibility(View.INVISIBLE);
			}
		}
		addView(loginView, new LinearLayout.LayoutParams(-1, -1));
	}
	
	/**
	 * Builds a new dialog and listener on each call. The listener gets the layout and the dialog
	 * so it can read the fields and dismiss the dialog.
	 */
	public final void showCodeDialog() {
		AlertDialog.Builder build = new AlertDialog.Builder(activity);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_verify_code, null, false);
		AlertDialog dialog = build.create();
		layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		dialog.setView(layout, 0, 0, 0, 0);
		dialog.setCancelable(false);
		Button confirm = (Button) layout.findViewById(R.id.btn_confirm);
		Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
		View.OnClickListener listener = new VerifyDialogClickListener(this, layout, dialog);
		layout.findViewById(R.id.btn_dialog_send_code).setOnClickListener(listener);
		confirm.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		dialog.show();
		Window win = dialog.getWindow();
		WindowManager.LayoutParams wa = win.getAttributes();
		// The width is fixed at 300 dp converted to pixels, and the window is centred.
		wa.width = ScreenScal.dip2px(300);
		wa.gravity = Gravity.CENTER;
		win.setAttributes(wa);
	}
}
