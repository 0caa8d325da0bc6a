/*
 * Builds a non-standard dialog from the custom_dialog layout, with a title bar, message text, an
 * extra content area and up to three buttons. Chainable setters hide any part that is given empty
 * text. Each button click goes through onClick, which forwards it to the stored listener with the
 * matching BUTTON constant and then dismisses. The static helpers build a titled, non-cancelable
 * dialog, show it only while the owning activity is alive, and catch any exception from show.
 * Below API 11, show and onClick also register and unregister the dialog with MainActivity.
 */
package widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;

import unnamed.AppUtils;

public final class MessageDialog extends Dialog implements View.OnClickListener {

	private OnClickListener positiveListener;
	private OnClickListener negativeListener;
	private Activity activity;
	private LinearLayout titleLayout;
	private LinearLayout contentLayout;
	private Button positiveButton;
	private Button negativeButton;
	private TextView titleView;
	private TextView messageView;
	private Button neutralButton;
	private OnClickListener neutralListener;

	public MessageDialog(Activity context) {
		super(context, R.style.Theme_Dialog);
		activity = context;
		View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
		titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
		titleView = (TextView) view.findViewById(R.id.title);
		messageView = (TextView) view.findViewById(R.id.message);
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		positiveButton = (Button) view.findViewById(R.id.positive);
		neutralButton = (Button) view.findViewById(R.id.neutral);
		negativeButton = (Button) view.findViewById(R.id.negative);
		// Calls the superclass directly because this class overrides addContentView to insert into
		// contentLayout; the super call attaches the whole inflated layout to the dialog window
		// itself.
		super.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Wraps the text in a black font element; for example "ok" becomes <font
	 * color=black>ok</font>.
	 */
	public static String colorize(String my) {
		return "<font color=black>" + my + "</font>";
	}

	/**
	 * Both buttons share one listener, which tells them apart by the which argument: BUTTON1 for
	 * positive and BUTTON2 for negative.
	 */
	public static void showConfirm(Activity context, CharSequence message, CharSequence positiveText, CharSequence negativeText, OnClickListener listene) {
		showDialog3Buttons("提示", context, message, positiveText, negativeText, listene);
	}

	/**
	 * Shows only a positive button under the fixed title string.
	 */
	public static void showConfirmMain(MainActivity context, CharSequence message, CharSequence positiveText, OnClickListener listene) {
		showDialog2Buttons("提示", context, message, positiveText, listene);
	}

	public static void showDialog2Buttons(CharSequence title, MainActivity context, CharSequence message, CharSequence positiveText, OnClickListener listene) {
		MessageDialog dialog = new MessageDialog(context).setMessage(message).setPositiveButton(positiveText, listene);
		dialog.setTitle(title);
		dialog.setCancelable(false);

		// Shows only when AppUtils.isActivityGone reports false; any exception from show is
		// ignored, so the caller gets no dialog and no error.
		if (context instanceof Activity && !AppUtils.isActivityGone(context)) {
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}

	public static void showDialog3Buttons(CharSequence title, Activity context, CharSequence message, CharSequence positiveText, CharSequence negativeText, OnClickListener listene) {
		// Reuses the same listener for positive and negative clicks.
		MessageDialog dialog = new MessageDialog(context).setMessage(message).setPositiveButton(positiveText, listene).setNegativeButton(negativeText, listene);
		dialog.setTitle(title);
		dialog.setCancelable(false);

		try {
			if (context instanceof Activity && !AppUtils.isActivityGone(context)) {
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final MessageDialog setMessage(CharSequence message) {
		// Null or empty text hides the message view entirely, so it takes no space.
		if (TextUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
		}
		return this;
	}

	public final MessageDialog setPositiveButton(CharSequence positiveText, OnClickListener listener) {
		if (TextUtils.isEmpty(positiveText)) {
			positiveButton.setVisibility(View.GONE);
		} else {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setText(positiveText);
		}
		// The click handler is attached even when the button is hidden. A null listener is allowed
		// because onClick checks for null before calling it.
		positiveButton.setOnClickListener(this);
		positiveListener = listener;
		return this;
	}

	public final void addView(View child) {
		contentLayout.addView(child);
	}

	@Override
	public final void addContentView(View view, ViewGroup.LayoutParams params) {
		contentLayout.addView(view, params);
	}

	public final MessageDialog setNegativeButton(CharSequence text, OnClickListener listener) {
		if (TextUtils.isEmpty(text)) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(this);
		negativeListener = listener;
		return this;
	}

	@Override
	public final void dismiss() {
		// Calls the real dismiss only while the activity is not gone according to AppUtils;
		// otherwise this call does nothing.
		if (activity instanceof Activity && !AppUtils.isActivityGone(activity)) {
			super.dismiss();
		}
	}

	@Override
	public final void onClick(View v) {
		// The button id selects which listener fires. An unmatched id fires none, but the dialog
		// is still dismissed below.
		switch (v.getId()) {
		case R.id.positive:
			if (positiveListener != null) positiveListener.onClick(this, BUTTON1);
			break;
		case R.id.negative:
			if (negativeListener != null) negativeListener.onClick(this, BUTTON2);
			break;
		case R.id.neutral:
			if (neutralListener != null) neutralListener.onClick(this, BUTTON3);
			break;
		}
		// On API levels below 11, this undoes the MainActivity registration that show made, and it
		// runs before dismiss.
		if (Build.VERSION.SDK_INT < 11 && activity instanceof MainActivity) {
			((MainActivity) activity).removeDialog(this);
		}
		dismiss();
	}

	@Override
	public final void setTitle(CharSequence title) {
		// An empty title hides the whole title bar, not just the text.
		if (TextUtils.isEmpty(title)) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}

	@Override
	public final void show() {
		// Returns early when the activity is missing, finishing or the dialog is already showing;
		// this also prevents a second addDialog registration.
		if (activity == null || activity.isFinishing() || isShowing()) return;

		super.show();
		if (Build.VERSION.SDK_INT < 11 && activity instanceof MainActivity) {
			((MainActivity) activity).addDialog(this);
		}
	}
}
