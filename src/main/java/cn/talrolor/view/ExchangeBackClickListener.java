/*
 * Back button handler of ExchangeRecordView; a click removes that page from the main activity's
 * child pages.
 */
package cn.talrolor.view;

import android.view.View;
import android.view.View.OnClickListener;

final class ExchangeBackClickListener implements OnClickListener {
	// 外层对象
	final ExchangeRecordView host;

	// 构造函数
	ExchangeBackClickListener(ExchangeRecordView instance) {
		host = instance;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		host.activity.removeChildPage(host);
	}
}
