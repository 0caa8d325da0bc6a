/*
 * Html.ImageGetter for ProductInfoActivity that turns each image URL met while parsing HTML into a
 * BitmapDrawable from ImageManager. Every drawable is given bounds no wider than the screen width
 * minus margins.
 */
package cn.eltelio.app;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

final class HtmlImageGetter
    implements Html.ImageGetter
{
    HtmlImageGetter(ProductInfoActivity productinfoactivity)
    {
        activity = productinfoactivity;
    }

    @Override
    public final Drawable getDrawable(String s)
    {
        Drawable drawable = null;
        L.w((new StringBuilder("url=")).append(s).toString());
        // Any exception or OutOfMemoryError raised while fetching or wrapping the bitmap is
        // printed, and null is returned to the caller.
        try
        {
            drawable = new BitmapDrawable(activity.getResources(), ImageManager.getInstance().getImage(s));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return drawable;
        }
        catch(OutOfMemoryError outofmemoryerror)
        {
            outofmemoryerror.printStackTrace();
            return drawable;
        }
        int i = drawable.getIntrinsicWidth();
        int j = drawable.getIntrinsicHeight();
        // scale images wider than the screen (minus margins) down to fit
        int k = ScreenScal.getScreenWidth() - ScreenScal.dip2px(10F) * 2;
        // Example: a 720 px screen with 10 dip = 20 px margins gives k = 680. A 1000x500 image
        // then becomes 680 wide and 500*680/1000 = 340 high; integer division truncates any
        // fraction.
        if(i > k)
        {
            j = (drawable.getIntrinsicHeight() * k) / drawable.getIntrinsicWidth();
            i = k;
        }
        drawable.setBounds(0, 0, i, j);
        return drawable;
    }

    final ProductInfoActivity activity;
}
