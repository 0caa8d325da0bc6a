/*
 * Caches the views of one product row. ProgressAdapter fills it once when the row is inflated and
 * reuses it when the row is recycled.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ProgressViewHolder {
	ProgressViewHolder(ProgressAdapter adapter) {
		this.adapter = adapter;
	}

	final ProgressAdapter adapter;
    
    ImageView avatar;
    TextView title;
    TextView amount;
    ProgressBar progressBar;
    TextView remainText;
    ImageView actionButton;
}
