/*
 * Shows the nickname screen's clear button while the input holds text, and hides it as INVISIBLE,
 * keeping its space, once the input becomes empty. Only afterTextChanged does any work.
 */
package cn.eltelio.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class NickTextWatcher implements TextWatcher {
	
	final NickActivity activity;

	NickTextWatcher (NickActivity _activity) {
		activity = _activity;
	};
	
	@Override
	public final void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			activity.clearButton.setVisibility(View.INVISIBLE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
