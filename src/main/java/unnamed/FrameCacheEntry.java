package unnamed;

import android.graphics.Bitmap;

/** A timeline thumbnail: the frame time in ms and its bitmap, null while it is being fetched. */
public class FrameCacheEntry {
    public long time;
    public Bitmap bitmap;
}
