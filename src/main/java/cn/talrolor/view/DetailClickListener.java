package cn.talrolor.view;

import android.view.View;

import unnamed.MediaItem;

/**
 * Keeps the detail item given at construction and passes it to AppDetailLayout.onAppActionClick on every click.
 */
final class DetailClickListener implements View.OnClickListener {
	final AppDetailLayout outer;

	private final MediaItem detail;

	DetailClickListener(AppDetailLayout outer, MediaItem detail) {
		this.outer = outer;
		this.detail = detail;
	}

	@Override
	public final void onClick(View v) {
		AppDetailLayout.onAppActionClick(outer, detail);
	}
}
