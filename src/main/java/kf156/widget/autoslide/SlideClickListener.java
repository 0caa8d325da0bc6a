package kf156.widget.autoslide;

import android.view.View;
import android.widget.ImageView;

final class SlideClickListener implements View.OnClickListener {
	final AutoSlideView owner;
	final int position;

	SlideClickListener(AutoSlideView owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.onSlideClick((ImageView) v, position);
	}
}
