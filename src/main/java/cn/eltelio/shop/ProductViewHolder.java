/*
 * Row view cache filled by ProductListAdapter2.getView when a row is inflated and read back from
 * the row's tag on reuse.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 商品列表viewHolder */
final class ProductViewHolder {
	ImageView image;
	TextView title;
	LinearLayout userPanel, otherPanel;
	TextView userName, userDesc, priceText, userCount, otherText;
	final ProductListAdapter2 owner;
	ProductViewHolder(ProductListAdapter2 owner){
		this.owner=owner;
	}
}
