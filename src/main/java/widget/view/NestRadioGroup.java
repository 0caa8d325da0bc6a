/*
 * Horizontal LinearLayout that tracks one checked CompoundButton anywhere in its added subtrees.
 * When a view is added, getCompoundButtons collects every compound button under it. Each one that
 * is already checked unchecks the previously recorded button, with ignoreCheck raised, and becomes
 * checkedId; on API 17+ it first gets a generated id if it has none. onFinishInflate checks
 * checkedId again. The constructor creates NestCheckChangeListener and NestHierarchyListener, and
 * any external hierarchy listener is routed through the latter.
 */
package widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NestRadioGroup extends LinearLayout {
	private NestHierarchyListener hierarchyListener;
	
    /**
     * -1 means no button is recorded as checked.
     */
    int checkedId = -1;
    CompoundButton.OnCheckedChangeListener checkedChangeListener ;
    // 内部切换选中状态时为 true
    boolean ignoreCheck = false;
	
	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
        checkedId = -1;
        setOrientation(HORIZONTAL);
        checkedChangeListener = new NestCheckChangeListener(this);
        hierarchyListener = new NestHierarchyListener(this);
        super.setOnHierarchyChangeListener(hierarchyListener);
	}
	
    /**
     * Walks the whole subtree depth first; returns an empty list when no compound button is found.
     */
    List<CompoundButton> getCompoundButtons(View view){
        // Stays null until a button is found, so subtrees without buttons allocate nothing on the
        // way back up.
        List<CompoundButton> list = null;
        
        if((view instanceof CompoundButton)){
        	list = new ArrayList<CompoundButton>();
            list.add((CompoundButton)view);
        }
        else if(view instanceof ViewGroup){
            ViewGroup viewgroup = (ViewGroup)view;
            for(int i = 0; i < viewgroup.getChildCount(); i++)
            {
                List<CompoundButton> list1 = getCompoundButtons(viewgroup.getChildAt(i));
                if(list1 != null){
                    if(list == null)
                    	list = new ArrayList<CompoundButton>();
                    list.addAll(list1);
                }
            }
        }
        return list != null ? list : new ArrayList<CompoundButton>();
    }

    final void setButtonChecked(int i, boolean flag)
    {
        View view = findViewById(i);
        // Ignores ids that are missing or that belong to views which are not compound buttons.
        if(view != null && (view instanceof CompoundButton))
            ((CompoundButton)view).setChecked(flag);
    }

	public void addView(View view, int i, android.view.ViewGroup.LayoutParams layoutparams){
        List<CompoundButton> list = getCompoundButtons(view);
        CompoundButton compoundbutton;
        int j;
        if(list != null)
        {
            java.util.Iterator<CompoundButton> iterator = list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                compoundbutton = (CompoundButton)iterator.next();
                // When one added subtree holds several checked buttons, each replaces the one
                // before, so the last in depth-first order ends up as checkedId.
                if(compoundbutton != null && compoundbutton.isChecked())
                {
                    ignoreCheck = true;
                    // Unchecks the previously recorded button, if any, with ignoreCheck raised so
                    // the change is marked as made by the group.
                    if(checkedId != -1)
                        setButtonChecked(checkedId, false);
                    ignoreCheck = false;
                    j = compoundbutton.getId();
                    // Below API 17 a button without an id keeps View.NO_ID, which equals -1, the
                    // same value that means none checked.
                    if(j == View.NO_ID && Build.VERSION.SDK_INT >= 17)
                    {
                        j = View.generateViewId();
                        compoundbutton.setId(j);
                    }
                    setCheckedId(j);
                }
            } while(true);
        }
        // The view is attached only after checkedId has been updated.
        super.addView(view, i, layoutparams);
    }

	/**
	 * Only stores the id; it neither checks nor unchecks any button.
	 */
	void setCheckedId(int i){
        checkedId = i;
    }
	
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams layoutparams)
    {
        return layoutparams instanceof LayoutParams;
    }

    protected LinearLayout.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams();
    }

    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attributeset)
    {
        return new LayoutParams(getContext(), attributeset);
    }

	protected void onFinishInflate(){
        super.onFinishInflate();
        // Checks the recorded button again once inflation is done, with ignoreCheck raised.
        if(checkedId != -1){
            ignoreCheck = true;
            setButtonChecked(checkedId, true);
            ignoreCheck = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Leaves the internal listener installed and stores the given one in
     * NestHierarchyListener.childListener instead.
     */
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener onhierarchychangelistener){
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
