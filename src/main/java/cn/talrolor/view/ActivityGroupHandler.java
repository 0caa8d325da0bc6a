/*
 * Handles the response to the request started in SearchResultView's constructor. Each of the three
 * callbacks dismisses the progress indicator that the constructor showed. On success it sets the
 * title and builds a new adapter from the returned entries. It then attaches the adapter to the
 * grid, sizes the grid and wires item clicks. A network failure ends with an error toast.
 */
package cn.talrolor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;

import unnamed.ActivityGroup;
import unnamed.ApiResult;
import unnamed.ContextResponseHandler;

final class ActivityGroupHandler extends ContextResponseHandler<ActivityGroup> {
	final SearchResultView searchView;

	ActivityGroupHandler(SearchResultView searchView, Context context) {
		super(context);
		this.searchView = searchView;
	}

	@Override
	public final void handleCommonResult(ApiResult result) {
		super.handleCommonResult(result);
		searchView.activity.dismissProgress();
	}

	@Override
	public final void handleSuccess(Object object) {
		ActivityGroup group = (ActivityGroup) object;
		// Dismissed before the null check, so a null body still closes the progress indicator.
		searchView.activity.dismissProgress();
		if (group != null) {
			TextView titleText = (TextView) searchView
					.findViewById(R.id.text_name);

			// An empty title leaves whatever text the layout already has.
			if (!TextUtils.isEmpty(group.title))
				titleText.setText(Html.fromHtml(group.title));

			GridView gridView = (GridView) searchView.findViewById(R.id.grid_view);
			// A transparent selector removes the default highlight when a cell is pressed.
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// Stored on the view because ActivityGroupItemClickListener reads searchView.adapter
			// at click time.
			searchView.adapter = new ActivityGroupAdapter(searchView,
					searchView.activity);
			if (group.activities != null && group.activities.length > 0) {
				searchView.adapter.addItems(group.activities);
			}
			gridView.setAdapter(searchView.adapter);
			// Runs after the items are added and the adapter is set, so the height reflects the
			// real count.
			searchView.adjustGridHeight(gridView, searchView.adapter);
			gridView.setOnItemClickListener(new ActivityGroupItemClickListener(this));
		}
	}

	@Override
	public final void onFailure(HttpFailureException e) {
		searchView.activity.dismissProgress();
		UIUtils.showToast("网络错误，稍后再尝试");
	}
}
