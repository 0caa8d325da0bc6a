/*
 * Click listener that finishes the CalActivity it was built with, closing that screen on tap.
 */
package cn.eltelio.shop;

import android.view.View;

final class CalCloseListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

	final CalActivity activity;

	CalCloseListener(CalActivity activity) {
		this.activity = activity;
	}
}
