/*
 * Touch listener that MulRadioGroup attaches to each of its direct RadioButton children. On any
 * touch event it checks that button. It then unchecks every other radio button sitting directly in
 * the group or one level inside a LinearLayout child, and consumes the event.
 */
package widget.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

final class RadioTouchListener implements View.OnTouchListener {
	final MulRadioGroup group;
	private final View button;

	RadioTouchListener(MulRadioGroup radioGroup, View view) {
		group = radioGroup;
		// Stored as a View and cast to RadioButton on each touch; MulRadioGroup.addView passes
		// only RadioButtons here.
		button = view;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		((RadioButton) button).setChecked(true);

		// 取消组内其他 RadioButton 的选中状态
		View childAt;
		MulRadioGroup mulRadioGroup = group;
		RadioButton radioButton1 = (RadioButton) button;
		int childCount2 = mulRadioGroup.getChildCount();
		// The walk goes two levels deep, matching where MulRadioGroup.addView attaches listeners.
		for (int i2 = 0; i2 < childCount2; i2++) {
			childAt = mulRadioGroup.getChildAt(i2);
			if (childAt instanceof RadioButton) {
				if (childAt != radioButton1) {
					((RadioButton) childAt).setChecked(false);
				}
			} else if (childAt instanceof LinearLayout) {
				int childCount1 = ((LinearLayout) childAt).getChildCount();
				for (int i1 = 0; i1 < childCount1; i1++) {
					View childAt1 = ((LinearLayout) childAt).getChildAt(i1);
					if (childAt1 instanceof RadioButton) {
						RadioButton radioButton4 = (RadioButton) childAt1;
						if (radioButton4 != radioButton1) {
							radioButton4.setChecked(false);
						}
					}
				}
			}
		}

		// Consuming the event keeps the button's own click handling from running.
		return true;
	}

}
