/*
 * Follows the same flow as ClaimTaskCallback for requests from ShareTaskClickListener. Success
 * shows the result, disables the clicked button as "已领取" and subtracts the entry's mode from the
 * page's coins. Every path dismisses the loading overlay, and log lines mark which path ran.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

import unnamed.ApiResult;
import unnamed.ConfigHandler;
import unnamed.TaskEntry;

final class ShareTaskCallback extends ConfigHandler {
	final ShareTaskClickListener outer;

	private final View view;

	ShareTaskCallback(ShareTaskClickListener outer,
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
		// The common-result path logs "onFailure", the same text as a network failure.
		L.i("onFailure");
	}

	@Override
	public final void applyConfig(ApiResult result) {
		super.applyConfig(result);
		L.i("onSuccess");

		this.outer.outer.activity.dismissProgress();
		result.show(this.outer.outer.activity);
		Button button = (Button) view;
		button.setText("已领取");
		button.setEnabled(false);
		// For example, 300 coins and a mode of 50 leave 250.
		TaskRewardView.setCoins(this.outer.outer, this.outer.outer.coins
				- ((TaskEntry) view.getTag()).mode);
	}

	@Override
	public final void onFailure(HttpFailureException arg0) {
		super.onFailure(arg0);
		// 1.清除loading
		this.outer.outer.activity.dismissProgress();
		L.i("onFailure");
	}

}
