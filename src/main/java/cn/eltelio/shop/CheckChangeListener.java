package cn.eltelio.shop;

import android.widget.CompoundButton;

import unnamed.LuckyRecord;

/**
 * Any check box toggle records the row's prize as checked or not and re-binds every row, so each
 * row's details panel follows its prize.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final LuckyListAdapter adapter;
	
	CheckChangeListener(LuckyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LuckyRecord record = (LuckyRecord) buttonView.getTag(R.id.check_box);
		if (isChecked) {
			adapter.checkedItems.add(record);
		} else {
			adapter.checkedItems.remove(record);
		}
		adapter.notifyDataSetChanged();
	}
}
