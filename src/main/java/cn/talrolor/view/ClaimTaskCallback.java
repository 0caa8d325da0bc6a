/*
 * Handles the claim request started by ClaimTaskClickListener. On success it shows the result,
 * makes the clicked button a disabled "已领取" button and lowers the TaskRewardView's coins by the
 * entry's mode value. Each of the three paths dismisses the loading overlay.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ConfigHandler;
import unnamed.TaskEntry;

final class ClaimTaskCallback extends ConfigHandler {
	final ClaimTaskClickListener outer;

	private final View view;

	ClaimTaskCallback(ClaimTaskClickListener outer,
			Context context, View view) {
		super(context);
		this.outer = outer;
		this.view = view;
	}

	@Override
	public final void handleCommonResult(ApiResult r) {
		super.handleCommonResult(r);

		// 1.清除loading
		this.outer.outer.activity.dismissProgress();
	}

	@Override
	public final void applyConfig(ApiResult result) {
		super.applyConfig(result);

		this.outer.outer.activity.dismissProgress();
		result.show(this.outer.outer.activity);

		// The view is the clicked row button, so it carries the TaskEntry tag that createTaskItem
		// set.
		Button button = (Button) view;
		button.setText("已领取");
		button.setEnabled(false);
		// For example, 500 coins and a mode of 100 leave 400 shown.
		TaskRewardView.setCoins(this.outer.outer, this.outer.outer.coins
				- ((TaskEntry) view.getTag()).mode);
	}

	@Override
	public final void onFailure(HttpFailureException arg0) {
		super.onFailure(arg0);

		// 1.清除loading
		this.outer.outer.activity.dismissProgress();
	}

}
