package cn.eltelio.app;

import android.view.View;
import android.widget.CompoundButton;

class ProductFavoriteListener implements CompoundButton.OnCheckedChangeListener {
	final ProductInfoActivity owner;
	ProductFavoriteListener(ProductInfoActivity owner) {
		super(); 
		this.owner = owner;
	}
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
	      if (isChecked) {
	        this.owner.itemContainer.setVisibility(View.VISIBLE);
	        return;
	      }
	      this.owner.itemContainer.setVisibility(View.GONE);
	    }
}
