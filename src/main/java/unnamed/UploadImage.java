package unnamed;

import android.graphics.Bitmap;

/** A picture picked for a show post and its upload. */
public class UploadImage {

    public Bitmap bitmap;

    public int state;

    public int progress;

    /** Where the server stored it. */
    public String url;
}
