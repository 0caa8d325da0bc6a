/*
 * Row view cache created by ShowListAdapter.getView for a new row and read back from the row's tag
 * on reuse.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.TextView;

/** 展示记录列表viewHolder */
final class ShowViewHolder{
	ImageView photo;
	TextView name, price, title, shopName, date;
	ImageView picture1, picture2, picture3;
	final ShowListAdapter owner;
	ShowViewHolder(ShowListAdapter owner){
		this.owner=owner;
	}
}
