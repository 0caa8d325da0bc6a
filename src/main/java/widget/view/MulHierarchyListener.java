/*
 * Hooks RadioButtons as they are added directly to a MulRadioGroup. A button with no id gets its
 * hashCode as the id, so the group can track checked state by id, and it receives the group's
 * shared check listener; on removal that listener is detached. Every add or remove event, from any
 * parent, is then forwarded to the optional childListener.
 */
package widget.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

final class MulHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

	private final MulRadioGroup group;
	ViewGroup.OnHierarchyChangeListener childListener;

	MulHierarchyListener(MulRadioGroup group) {
		this.group = group;
	}

	@Override
	public final void onChildViewAdded(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			if (child.getId() == View.NO_ID) {
				child.setId(child.hashCode());
			}
			((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
		}
		if (childListener != null) {
			childListener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			((RadioButton) child).setOnCheckedChangeListener(null);
		}
		if (childListener != null) {
			childListener.onChildViewRemoved(parent, child);
		}
	}
}
