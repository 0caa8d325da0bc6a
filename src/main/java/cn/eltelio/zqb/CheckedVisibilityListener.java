package cn.eltelio.zqb;

import android.widget.CompoundButton;

class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ProductInfoActivity owner;
	CheckedVisibilityListener(ProductInfoActivity owner) {
		super(); 
		this.owner = owner;
	}
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
	      if (isChecked) {
	        this.owner.itemContainer.setVisibility(0);
	        return;
	      }
	      this.owner.itemContainer.setVisibility(8);
	    }
}
