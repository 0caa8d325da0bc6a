/*
 * Uses a ShowRecordView built from the "uid" and "id" long extras, each 0 when absent, as the
 * whole content. It then makes the close button inside that view visible and finishes the activity
 * when that button is tapped.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kf156.application.MyActivity;

import unnamed.ShowRecordView;

public class UserShowListActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		long userId = intent.getLongExtra("uid", 0);
		long itemId = intent.getLongExtra("id", 0);

		ShowRecordView view = new ShowRecordView(this, userId, itemId);
		
		setContentView(view);

		TextView close = (TextView) findViewById(R.id.app_tab_close);
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new FinishClickListener(this));
	}

}
