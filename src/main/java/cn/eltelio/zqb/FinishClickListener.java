package cn.eltelio.zqb;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	FinishClickListener(ProductInfoActivity owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		this.owner.finish();
	    }
}
