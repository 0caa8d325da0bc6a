/*
 * Caches the views of one prize row, so LuckyListAdapter finds them once when the row is inflated
 * and reuses them each time the row is recycled for another record.
 */
package cn.eltelio.shop;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class LuckyViewHolder {
	LuckyViewHolder(LuckyListAdapter adapter) {
		this.adapter = adapter;
	}

	final LuckyListAdapter adapter;
    
    ImageView picture;
    TextView title;
    TextView subtitle;
    TextView statusText;
    CheckBox checkBox;
    ImageView checkedIcon;
    /**
     * Visible only while the row's check box is checked.
     */
    LinearLayout checkedPanel;
    LinearLayout infoPanel;
    ImageView ownerAvatar;
    TextView ownerName;
    TextView ownerDetail;
    TextView note;
    TextView remark;
    TextView address;
    TextView subtitleLine;
    Button actionButton;
    ImageView winBadge;
}
