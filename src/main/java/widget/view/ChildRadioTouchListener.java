/*
 * Touch listener that MulRadioGroup attaches to radio buttons nested one level inside a
 * LinearLayout child, so they act as one group with the group's direct radio buttons. On any touch
 * event it checks its own button. It then unchecks every other radio button found directly in the
 * group or one level inside a LinearLayout child.
 */
package widget.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

final class ChildRadioTouchListener implements View.OnTouchListener {
	private final RadioButton button;
	final MulRadioGroup group;

	ChildRadioTouchListener(MulRadioGroup radioGroup, RadioButton radioButton) {
		group = radioGroup;
		button = radioButton;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		button.setChecked(true);

		// 取消组内其他 RadioButton 的选中状态
		View childAt;
		RadioButton radioButton = (RadioButton) button; 
		MulRadioGroup mulRadioGroup = group;
		int childCount2 = mulRadioGroup.getChildCount();
		// Only these two levels are scanned; radio buttons nested deeper are not unchecked.
		for (int i2 = 0; i2 < childCount2; i2++) {
			childAt = mulRadioGroup.getChildAt(i2);
			if (childAt instanceof RadioButton) {
				if (childAt != radioButton) {
					((RadioButton) childAt).setChecked(false);
				}
			} else if (childAt instanceof LinearLayout) {
				int childCount1 = ((LinearLayout) childAt).getChildCount();
				for (int i1 = 0; i1 < childCount1; i1++) {
					View childAt1 = ((LinearLayout) childAt).getChildAt(i1);
					if (childAt1 instanceof RadioButton) {
						RadioButton radioButton4 = (RadioButton) childAt1;
						if (radioButton4 != radioButton) {
							radioButton4.setChecked(false);
						}
					}
				}
			}
		}

		// Returning true consumes every touch event, so the button's own click handling does not
		// run.
		return true;
	}
}
