/*
 * Daily check-in page that inflates its layout, hides the activity's tab bar, wires the back and
 * sign-in buttons and at once asks the server for the check-in record. SignInLoadCallback receives
 * that record, fills the reward list and sets pages. A successful sign-in through
 * SignInClickListener and SignInCallback calls loadSignInData again to refresh the page.
 */
package cn.talrolor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ApiClient;

public final class CheckInView extends LinearLayout implements ActionCallback {
	MainActivity activity;
	/**
	 * Count derived by SignInLoadCallback as day / 3 + 1 and shown in the title.
	 */
	public int pages;
	
	private LayoutInflater inflater;
	
	public CheckInView(MainActivity activity) {
		super(activity);
		this.activity = activity;
		this.activity.setTabBarVisible(false);
		inflater = LayoutInflater.from(this.activity);
		inflater.inflate(R.layout.sign_in_view, this);

		((TextView) findViewById(R.id.view_title)).setText("每日签到");
		
		ImageButton backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new BackClickListener(this));
		
		Button signInBtn = (Button) findViewById(R.id.share_btn);
		signInBtn.setOnClickListener(new SignInClickListener(this, signInBtn));
		
		// A check-in already recorded locally starts the button disabled, before the server reply
		// arrives.
		if (RequestParams2.isCheckedIn()) {
			signInBtn.setEnabled(false);
		}
		
		loadSignInData();
	}

	// Sizes the list to one row per item plus one extra, measured from the first item.
	public static void setListHeight(ListView listView, Adapter listAdapter) {
		if (listView == null || listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// An empty adapter leaves the height at 0.
		if (listAdapter.getCount() > 0) {
			View listItem0 = listAdapter.getView(0, null, listView);
			// Zero specs are UNSPECIFIED, so the row reports its natural height.
			listItem0.measure(0, 0);
			// Every row is taken as tall as row 0: 5 items with 60px rows and 2px dividers give
			// (60 + 2) * 6 = 372.
			totalHeight = (listItem0.getMeasuredHeight() + listView.getDividerHeight()) * (listAdapter.getCount() + 1);
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}
	
	final void loadSignInData() {
		// The dialog stays up until SignInLoadCallback dismisses it on success, common result or
		// failure.
		activity.showUncancelableLoading();
		ApiClient.postSign(new SignInLoadCallback(this, activity));
	}

	@Override
	public final void onConfirm() {
		
	}

	@Override
	public final void onCancel() {

	}

	@Override
	public final void onRetry() {
		
	}
	    
}
