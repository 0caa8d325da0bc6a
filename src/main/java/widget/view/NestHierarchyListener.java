/*
 * Wires the compound buttons that getCompoundButtons collects from a child added to a
 * NestRadioGroup to the group's shared check listener, and unwires them when the child is removed.
 * Events whose parent is not the group skip this step. Each event is then passed on to the
 * optional childListener.
 */
package widget.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.List;

final class NestHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

	private final NestRadioGroup group;
	ViewGroup.OnHierarchyChangeListener childListener;

	NestHierarchyListener(NestRadioGroup group) {
		this.group = group;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public final void onChildViewAdded(View parent, View child) {
		if (parent == group) {
			List<CompoundButton> buttons = group.getCompoundButtons(child);
			for (CompoundButton compoundButton : buttons) {
				// Null entries in the collected list are skipped.
				if (compoundButton != null) {
					// A button without an id gets a generated one only on API 17 and above, where
					// View.generateViewId exists; below that it keeps NO_ID.
					if (compoundButton.getId() == View.NO_ID && Build.VERSION.SDK_INT >= 17) {
						compoundButton.setId(View.generateViewId());
					}
					compoundButton.setOnCheckedChangeListener(group.checkedChangeListener);
				}
			}
		}
		if (childListener != null) {
			childListener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		if (parent == group) {
			List<CompoundButton> buttons = group.getCompoundButtons(child);
			for (CompoundButton compoundButton : buttons) {
				if (compoundButton != null) {
					compoundButton.setOnCheckedChangeListener(null);
				}
			}
		}
		if (childListener != null) {
			childListener.onChildViewRemoved(parent, child);
		}
	}
}
