package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Vector;

/**
 * A draggable range handle of the timelines: its bitmap and its x in view pixels (x and positionX are
 * the same place under the names the views use). width is the handle's width until TimelineView
 * stores its track width there; ratio is x over the track left for the handle (TimelineView).
 */
public class CursorHandle {
    public Bitmap bitmap;
    public float x;
    public float positionX;
    public float touchX;
    public float lastTouchX;
    public int handleWidth;
    public int width;
    public int viewWidth;
    public int trackWidth;
    public float ratio;

    public CursorHandle(Bitmap bitmap) {
        this.bitmap = bitmap;
        handleWidth = bitmap.getWidth();
        width = handleWidth;
    }

    /** Both handles, left at index 0 and right at index 1, scaled to widthPx wide. */
    public static Vector<CursorHandle> create(Resources res, int widthPx, int leftRes, int rightRes) {
        Vector<CursorHandle> handles = new Vector<>();
        handles.add(new CursorHandle(load(res, widthPx, leftRes)));
        handles.add(new CursorHandle(load(res, widthPx, rightRes)));
        return handles;
    }

    public static Vector<CursorHandle> loadHandles(Resources res, int widthPx, int leftRes, int rightRes) {
        return create(res, widthPx, leftRes, rightRes);
    }

    private static Bitmap load(Resources res, int widthPx, int drawableRes) {
        Bitmap source = BitmapFactory.decodeResource(res, drawableRes);
        int width = Math.max(1, widthPx);
        int height = Math.max(1, source.getHeight() * width / Math.max(1, source.getWidth()));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    public void setX(float x) {
        this.x = x;
        positionX = x;
        int track = width - handleWidth;
        ratio = track > 0 ? x / track : 0f;
    }

    public void setPosition(float x) {
        setX(x);
    }

    /** A touch at px grabs the handle within one handle width of its x (left handles are drawn before x). */
    public boolean contains(float px) {
        return Math.abs(px - x) <= handleWidth;
    }

    public boolean hitTest(float px) {
        return contains(px);
    }

    public boolean isTouchOn(float px) {
        return contains(px);
    }
}
