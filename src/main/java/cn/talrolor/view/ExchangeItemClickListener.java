/*
 * Opens the detail activity for a tapped exchange record, passing mode 1 and the record's order id
 * as extras.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;

import cn.eltelio.app.ProductInfoActivity;
import unnamed.OrderItem;

final class ExchangeItemClickListener implements OnItemClickListener {
	// 外层对象
	final ExchangeRecordView host;

	// 构造函数
	ExchangeItemClickListener(ExchangeRecordView instance) {
		host = instance;
	}
	
	/**
	 * 点击事件
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The unchecked cast is the reason for the warning suppression; the item itself is then
		// cast to OrderItem.
		AdapterView<ListAdapter> adapter = (AdapterView<ListAdapter>)parent;
		OrderItem data = (OrderItem)adapter.getItemAtPosition(position);
		// A record whose order id is 0 opens nothing; only records with a non-zero id start the
		// activity.
		if(data.orderId != 0) {
			Intent i = new Intent(host.activity, ProductInfoActivity.class);
			i.putExtra("mode", 1);
			i.putExtra("id", data.orderId);
			host.activity.startActivity(i);
		}
	}
}
