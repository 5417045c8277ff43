package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

/** The crop screen's box: a CropRect under the names the crop overlay gives its parts. */
public class CropRegion extends CropRect {
    public static final float HIT_PADDING = hitPadding;

    public RectF cropRect;
    public RectF overlayBounds;
    public CropSettingsListener gridDrawer;
    public SparseArray<CropHandle> activeHandles;
    public PointF touchStart;
    public RectF startRect;

    public CropRegion() {
    }
}
