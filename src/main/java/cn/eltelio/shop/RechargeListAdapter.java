/*
 * Builds recharge-list rows, each showing the record's title behind a bracketed type label, plus
 * its subtitle. Row views are recycled, with a RechargeListViewHolder kept as the view's tag so
 * the child views are not looked up again.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.RechargeRecord;

public final class RechargeListAdapter extends BaseListAdapter<RechargeRecord> {
	final RechargeListActivity activity;

	public RechargeListAdapter(RechargeListActivity rechargeListActivity,
							   Context context) {
		super(context);
		this.activity = rechargeListActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeListViewHolder holder;
		// A new row is inflated only when no recycled view is offered; a recycled view must carry
		// a RechargeListViewHolder tag.
		if (convertView == null) {
			holder = new RechargeListViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.listitem_recharge, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textview_recharge_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.textview_recharge_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (RechargeListViewHolder) convertView.getTag();
		}

		RechargeRecord item = getItem(position);
		TextView titleView = holder.titleView;
		StringBuilder builder = new StringBuilder();
		builder.append("(");
		// Type 3 gets "兑换" and every other type gets "充值"; for example, type 3 with title "Card"
		// gives "(兑换)Card".
		switch (item.type) {
		case 3:
			builder.append("兑换");
			break;
		default:
			builder.append("充值");
		}
		builder.append(")");
		builder.append(item.title);
		titleView.setText(builder.toString());
		holder.subtitleView.setText(item.subtitle);
		return convertView;
	}
}
