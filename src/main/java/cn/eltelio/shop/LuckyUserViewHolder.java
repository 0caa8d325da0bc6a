/*
 * Caches the six child views of one lucky-user row, so LuckyUserAdapter can rebind a recycled row
 * without finding its views again.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class LuckyUserViewHolder {

	TextView periodText;
	TextView nameText;
	ImageView imageView;
	TextView detailText;
	TextView countText;
	TextView noteText;

	final LuckyUserAdapter adapter;

	LuckyUserViewHolder(LuckyUserAdapter _adapter) {
		adapter = _adapter;
	}

}
