/*
 * Keeps one selection in a MulRadioGroup: on any check change it unchecks the recorded button and
 * stores the changed button's id as checkedId. The ignoreCheck flag stops that unchecking from
 * re-entering this listener.
 */
package widget.view;

import android.widget.CompoundButton;

final class MulRadioCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final MulRadioGroup group;

	MulRadioCheckListener(MulRadioGroup group) {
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
			group.checkedId = id;
		}
	}
}
