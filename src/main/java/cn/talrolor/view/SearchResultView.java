/*
 * Child page of MainActivity that shows a grid of activity groups. The constructor hides the tab
 * bar, inflates the layout, sets the header, wires cancel to close the page and hides the confirm
 * button. It then shows progress and posts the request, and ActivityGroupHandler fills the grid
 * from the response. The ActionCallback methods do nothing. adjustGridHeight gives the grid an
 * explicit height and returns the scroll view to the top.
 */
package cn.talrolor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;

import unnamed.ApiClient;

public final class SearchResultView extends LinearLayout implements
		ActionCallback {
	ActivityGroupAdapter adapter;
	MainActivity activity;
	private LayoutInflater inflater;

	public SearchResultView(MainActivity activity) {
		super(activity);
		this.activity = activity;
		activity.setTabBarVisible(false);
		inflater = LayoutInflater.from(this.activity);
		inflater.inflate(R.layout.yqzq_view_activity_group, this);
		TextView titleText = (TextView) findViewById(R.id.header_title_text);
		titleText.setText("你玩游戏我买单");
		ImageButton cancelButton = (ImageButton) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new SearchBackClickListener(this));
		View confirmButton = findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.INVISIBLE);
		// Progress is shown before the request; each ActivityGroupHandler callback dismisses it.
		this.activity.showProgress();
		ApiClient.postPayAppListNew(new ActivityGroupHandler(this, this.activity));
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onConfirm() {
	}

	@Override
	public final void onRetry() {
	}

	/**
	 * Sets the grid height to one measured row times the number of two-column rows. Null arguments
	 * do nothing.
	 */
	public final void adjustGridHeight(GridView gridView, Adapter adapter){
		if(gridView != null && adapter != null){
			int height = 0;
			if(adapter.getCount() > 0){	
				// Only the first row is measured, so the result assumes every row has the same
				// height.
				View listItem = adapter.getView(0, null, gridView);
				// A zero measure spec is UNSPECIFIED, so the row reports its natural size.
				listItem.measure(0, 0); //计算子项View 的宽高  
				// The height is right only when the grid really lays out two columns.
				int columns = 2;
				// Rows are rounded up. With 5 items of 120px: 120 * (6 / 2) = 360, three rows. No
				// items gives height 0.
				height = listItem.getMeasuredHeight() * ((adapter.getCount() + 1) / columns);
			}
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = height;
			gridView.setLayoutParams(params);
			// Posted so the scroll happens after the grid is laid out at its new height.
			gridView.post(new ScrollTopRunnable(this));
		}
	}
}
