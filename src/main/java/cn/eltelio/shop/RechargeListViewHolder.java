/*
 * Holds the title and subtitle views of one recharge row; RechargeListAdapter stores it as the
 * row's tag.
 */
package cn.eltelio.shop;

import android.widget.TextView;

final class RechargeListViewHolder {

	TextView titleView;
	TextView subtitleView;

	final RechargeListAdapter adapter;

	RechargeListViewHolder(RechargeListAdapter adapter) {
		this.adapter = adapter;
	}
}
