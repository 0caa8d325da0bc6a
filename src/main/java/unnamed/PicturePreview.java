package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * Full-screen pager over the pictures picked for a show post, one page per picture.
 */
public class PicturePreview extends ViewPager {

    public PicturePreview(Activity activity, ArrayList<UploadImage> images) {
        super(activity);
        setAdapter(new PicturePreviewAdapter(activity, images));
    }
}
