package cn.eltelio.shop;

import android.widget.CompoundButton;

/**
 * Any check box toggle re-binds every row, so each row's details panel follows its check box.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final LuckyListAdapter adapter;
	
	CheckChangeListener(LuckyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.notifyDataSetChanged();
	}
}
