/*
 * Forwards every click to the owning AppDetailLayout's myClick with the clicked view.
 */
package cn.talrolor.view;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {
	final AppDetailLayout outer;

	OwnerClickListener(AppDetailLayout outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.myClick(v);
	}

}
