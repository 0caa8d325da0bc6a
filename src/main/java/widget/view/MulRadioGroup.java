/*
 * Vertical LinearLayout that makes radio buttons act as one group, even when some sit one level
 * inside a LinearLayout child. addView attaches a RadioTouchListener to direct RadioButton
 * children and a ChildRadioTouchListener to RadioButtons inside LinearLayout children; those
 * listeners do the unchecking. The constructor also creates MulRadioCheckListener and
 * MulHierarchyListener, and any external hierarchy listener is routed through the latter. When
 * inflation ends, checkedId is checked again with ignoreCheck raised.
 */
package widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MulRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, with -1 meaning none; onFinishInflate reads it.
     */
    int checkedId = -1;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private MulHierarchyListener hierarchyListener;
    /**
     * Raised only around the group's own setButtonChecked call in onFinishInflate.
     */
    boolean ignoreCheck = false;

	public MulRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
        checkedId = -1;
        setOrientation(LinearLayout.VERTICAL);
        checkedChangeListener = new MulRadioCheckListener(this);
        hierarchyListener = new MulHierarchyListener(this);
        super.setOnHierarchyChangeListener(hierarchyListener);
	}
	
    /**
     * Does nothing if the id is not found in this subtree or names a view that is not a
     * RadioButton.
     */
    final void setButtonChecked(int i, boolean flag)
    {
        View view = findViewById(i);
        if(view != null && (view instanceof RadioButton))
            ((RadioButton)view).setChecked(flag);
    }

    /**
     * Only this class's LayoutParams pass the check; generateLayoutParams(AttributeSet) and
     * generateDefaultLayoutParams both return that type.
     */
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams layoutparams)
    {
        return layoutparams instanceof LayoutParams;
    }

    @SuppressLint("NewApi")
	public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityevent)
    {
        super.onInitializeAccessibilityEvent(accessibilityevent);
        // Reports this class's name to accessibility services instead of the LinearLayout name.
        accessibilityevent.setClassName(MulRadioGroup.class.getName());
    }

    protected LinearLayout.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams();
    }

    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attributeset)
    {
        return new LayoutParams(getContext(), attributeset);
    }

	/**
	 * Listeners are attached only at the moment a child is added. Buttons put into a LinearLayout
	 * after it joins the group, or nested deeper, get none.
	 */
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (child instanceof RadioButton) {
			((RadioButton) child).setOnTouchListener(new RadioTouchListener(this, child));
		} else if (child instanceof LinearLayout) {
			LinearLayout child2 = (LinearLayout) child;
			int childCount = child2.getChildCount();
			//如果有RadioButton 则为RadioButton 添加 触摸监听
			for (int i = 0; i < childCount; i++) {
				View view = child2.getChildAt(i);
				if (view instanceof RadioButton) {
					RadioButton button = (RadioButton) view;
					button.setOnTouchListener(new ChildRadioTouchListener(this, button));
				}
			}
		}
		// The child is added with the caller's index and params only after its listeners are set.
		super.addView(child, index, params);
	}
    
	@SuppressLint("NewApi")
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilitynodeinfo){
        super.onInitializeAccessibilityNodeInfo(accessibilitynodeinfo);
        accessibilitynodeinfo.setClassName(MulRadioGroup.class.getName());
    }

	protected void onFinishInflate(){
        super.onFinishInflate();
        // Skipped when no button is recorded as checked.
        if(checkedId != -1)
        {
            ignoreCheck = true;
            setButtonChecked(checkedId, true);
            ignoreCheck = false;
        }
    }

    /**
     * Leaves the internal listener installed and stores the given one in
     * MulHierarchyListener.childListener instead.
     */
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener onhierarchychangelistener)
    {
        hierarchyListener.childListener = onhierarchychangelistener;
    }

	/**
	 * 自定义布局参数，实现其父类的基本属性方法<p>
	 */
	public static class LayoutParams extends LinearLayout.LayoutParams{
	
		public LayoutParams() {
			// Used for children added without params: WRAP_CONTENT in both directions.
			super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	
		public LayoutParams(Context context, AttributeSet attributeset){
			super(context, attributeset);
		}
	
		/**
		 * A missing layout_width or layout_height falls back to WRAP_CONTENT, where the base class
		 * would throw for the absent attribute.
		 */
		protected void setBaseAttributes(TypedArray typedarray, int i, int j){
			if(typedarray.hasValue(i))
				width = typedarray.getLayoutDimension(i, "layout_width");
			else
				width = WRAP_CONTENT;
			if(typedarray.hasValue(j))
				height = typedarray.getLayoutDimension(j, "layout_height");
			else
				height = WRAP_CONTENT;
		}
	}
}
