/*
 * Adapter behind the grid of activity entries on the search result page. Entries are only ever
 * appended through addItems, and each append triggers a redraw. getView inflates a row once and
 * keeps its child views in an ActivityGroupViewHolder stored as the view's tag, so recycled rows
 * skip the lookups. Each bind loads the icon through ImageLoader, then fills in the title, the
 * HTML tip, the rating, the count, the hot marker and a divider chosen by the row's position.
 */
package cn.talrolor.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Activity2;
import unnamed.ImageLoader;

public final class ActivityGroupAdapter extends BaseAdapter {
	/**
	 * The SearchResultView that created this adapter.
	 */
	final SearchResultView owner;
	MainActivity activity;
	private LayoutInflater inflater;
	/**
	 * Backing list in display order. Duplicates are kept, and nothing here removes entries.
	 */
	private ArrayList<Activity2> items = new ArrayList<Activity2>();
	private View.OnClickListener listener = new ActivityGroupClickListener(this);

	public ActivityGroupAdapter(SearchResultView owner, MainActivity mainActivity) {
		this.owner = owner;
		inflater = LayoutInflater.from(mainActivity);
		activity = mainActivity;
	}

	/**
	 * Indexes straight into the list, so a position outside 0..getCount()-1 throws
	 * IndexOutOfBoundsException.
	 */
	public final Activity2 getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Appends the array's entries in their order after any existing ones. ActivityGroupHandler
	 * calls this only with a non-null, non-empty array.
	 */
	public final void addItems(Activity2[] array) {
		List<Activity2> list = Arrays.asList(array);
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityGroupViewHolder viewHolder;
		// This local shadows the activity field, which is why the image loads below use
		// this.activity for the context.
		Activity2 activity = items.get(position);
		if (convertView == null) {
			// The byte argument only selects the package-visible constructor.
			viewHolder = new ActivityGroupViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.yqzq_view_activity_group_item, null);
			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.item_icon_image));
			viewHolder.title = ((TextView) convertView.findViewById(R.id.item_title_text));
			viewHolder.ratingBar = ((RatingBar) convertView.findViewById(R.id.rating_bar));
			viewHolder.description = ((TextView) convertView.findViewById(R.id.item_description_text));
			viewHolder.countView = ((TextView) convertView.findViewById(R.id.count_text));
			viewHolder.hotIcon = ((ImageView) convertView.findViewById(R.id.hot_image));
			viewHolder.divider = convertView.findViewById(R.id.divider);
			// Storing the holder in the tag lets the else branch reuse it when the view is
			// recycled.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ActivityGroupViewHolder) convertView.getTag();
		}

		// With no icon URL the bundled empty icon is loaded directly. Otherwise the same drawable
		// serves as the placeholder. Both branches size the image to dp50 square.
		if (TextUtils.isEmpty(activity.iconUrl)) {
			ImageLoader.with(this.activity)
					.loadResource(R.drawable.yqzq_app_icon_empty)
					.resize(RequestParams2.dp50, RequestParams2.dp50)
					.into(viewHolder.icon);
		} else {
			ImageLoader.with(this.activity)
					.load(activity.iconUrl)
					.placeholder(R.drawable.yqzq_app_icon_empty)
					.resize(RequestParams2.dp50, RequestParams2.dp50)
					.into(viewHolder.icon);
		}
		viewHolder.title.setText(activity.title);
		// An empty tip is set to "" explicitly, so a recycled row never shows the previous entry's
		// text.
		if (TextUtils.isEmpty(activity.tip)) {
			viewHolder.description.setText("");
		} else {
			viewHolder.description.setText(Html.fromHtml(activity.tip));
		}
		viewHolder.ratingBar.setRating(activity.sortLevel);
		// String.valueOf makes this the CharSequence overload; setText(int) would treat the count
		// as a resource id.
		viewHolder.countView.setText(String.valueOf(activity.lineCount));
		// INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned.
		viewHolder.hotIcon.setVisibility(activity.hot ? View.VISIBLE : View.INVISIBLE);
		// Odd positions (1, 3, 5…) hide the divider and even positions (0, 2, 4…) show it.
		if (position % 2 != 0)
			viewHolder.divider.setVisibility(View.INVISIBLE);
		else
			viewHolder.divider.setVisibility(View.VISIBLE);

		return convertView;
	}
}
