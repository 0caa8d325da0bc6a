package cn.talrolor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The banner strip of the home page.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
