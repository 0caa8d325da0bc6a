package cn.eltelio.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.talrolor.view.LockWebView;

import kf156.application.MyActivity;

import unnamed.LockTaskItem;

/**
 * Shows the item's page in a LockWebView, and finishes at once when the intent carries no item.
 */
public class LockScreenWebActivity extends MyActivity {
	
	private View.OnClickListener clickListener = new FinishClickListener2(this);
	private View.OnClickListener extraClickListener = new OpenWebClickListener(this);
	
	private LockWebView overlayView;
	
	@Override
	public void finish() {
		if (overlayView!=null)
			overlayView.release();
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LockTaskItem item = (LockTaskItem) getIntent().getSerializableExtra(LockTaskItem.TAG);
		if (item == null) {
			finish();
			return;
		}	
		if (overlayView==null)
			overlayView = new LockWebView(this,clickListener,clickListener, extraClickListener);
		// Only this URL prefix, compared in lower case, gets the extra right button.
		if (!TextUtils.isEmpty(item.appPackage) && item.appPackage.toLowerCase().startsWith("http://down3.example/yaoqing.htm")) {
			overlayView.setRightButton(true, extraClickListener);
		} else {
			overlayView.setRightButton(false, null);
		}
		overlayView.loadPage(item.title,item.appPackage,item.rotated);		
		setContentView(overlayView);
	}

}
