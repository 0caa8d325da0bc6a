/*
 * Handler that loads page 0 of the result list again whenever it receives a message; the message's
 * what and contents are never read.
 */
package cn.eltelio.shop;

import android.os.Handler;
import android.os.Message;

import com.xd.sdk.utils.L;

/** 自动刷新数据列表的消息处理器 */
final class AutoLoadHandler extends Handler {
	/** 数据列表页面 */
	final ResultProductListActivity activity;

	AutoLoadHandler(ResultProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		L.w("autoLoadResultHandler    handleMessage");
		ResultProductListActivity.callLoadPage(activity, 0);
	}
}
