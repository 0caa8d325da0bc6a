package widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 自定义布局参数，实现其父类的基本属性方法<p>
 */
public class MulRadioGroup$LayoutParams extends LinearLayout.LayoutParams{
	
	/**
	 * Default size is WRAP_CONTENT in both directions.
	 */
	public MulRadioGroup$LayoutParams() {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public MulRadioGroup$LayoutParams(Context context, AttributeSet attributeset){
		super(context, attributeset);
	}
	
	/**
	 * A missing layout_width or layout_height falls back to -2, WRAP_CONTENT, where the base class
	 * would throw for the absent attribute.
	 */
	protected void setBaseAttributes(TypedArray typedarray, int i, int j){
		if(typedarray.hasValue(i))
			width = typedarray.getLayoutDimension(i, "layout_width");
		else
			width = -2;
		if(typedarray.hasValue(j))
			height = typedarray.getLayoutDimension(j, "layout_height");
		else
			height = -2;
	}
}
