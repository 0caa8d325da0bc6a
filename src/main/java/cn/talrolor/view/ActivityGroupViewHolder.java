/*
 * Holds the child views of one grid row, found once when the row is inflated and reused on every
 * later bind.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class ActivityGroupViewHolder {
	public ImageView hotIcon;
	public ImageView icon;
	public TextView title;
	public RatingBar ratingBar;
	public TextView description;
	public TextView countView;
	public View divider;
	final ActivityGroupAdapter adapter;

	private ActivityGroupViewHolder(ActivityGroupAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte value is ignored; this constructor only forwards to the private one.
	 */
	ActivityGroupViewHolder(ActivityGroupAdapter adapter, byte unused) {
		this(adapter);
	}
}
