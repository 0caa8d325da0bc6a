/*
 * Keeps one selection in a NestRadioGroup: on any check change it unchecks the recorded button and
 * passes the changed button's id to setCheckedId. The ignoreCheck flag blocks re-entry from that
 * unchecking.
 */
package widget.view;

import android.widget.CompoundButton;

final class NestCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final NestRadioGroup group;

	NestCheckChangeListener(NestRadioGroup group) {
		this.group = group;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!group.ignoreCheck) {
			group.ignoreCheck = true;
			if (group.checkedId != -1) {
				group.setButtonChecked(group.checkedId, false);
			}

			group.ignoreCheck = false;
			int id = buttonView.getId();
			group.setCheckedId(id);
		}
	}
}
