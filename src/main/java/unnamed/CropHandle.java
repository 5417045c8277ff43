package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One corner handle of a crop box. The four corners of a box share their PointF objects: each handle
 * holds its own point, the corner on the same row (anchor, also called horizontal: the other x) and the
 * corner in the same column (corner, also called vertical: the other y). Moving a handle writes into
 * both neighbours, so the four points stay a rectangle.
 */
public class CropHandle {
    public final PointF point;
    public final PointF position;
    public final PointF anchor;
    public final PointF horizontal;
    public final PointF corner;
    public final PointF vertical;
    public final CropRect owner;
    /** The owner as the crop screen's overlay names it (null for a remover area). */
    public final CropRegion region;
    public final RectF hitBounds = new RectF();
    public final RectF hitRect = hitBounds;

    public CropHandle(CropRect owner, PointF point, PointF anchor, PointF corner) {
        this.owner = owner;
        this.region = owner instanceof CropRegion ? (CropRegion) owner : null;
        this.point = point;
        this.position = point;
        this.anchor = anchor;
        this.horizontal = anchor;
        this.corner = corner;
        this.vertical = corner;
    }

    /**
     * The new edge value, or the value minSize away from the opposite edge (bound) when the new value
     * comes closer than that or crosses it. E.g. original 100, bound 300, minSize 50: 200 stays, 280
     * and 350 both become 250.
     */
    public static float computeEdge(float minSize, float original, float value, float bound) {
        boolean farEnough = Math.abs(value - bound) > minSize;
        boolean sameSide = bound > original ? value < bound : value > bound;
        if (farEnough && sameSide) {
            return value;
        }
        return bound > original ? bound - minSize : bound + minSize;
    }

    public static float resolveEdge(float minSize, float original, float value, float bound) {
        return computeEdge(minSize, original, value, bound);
    }

    /** Moves the handle keeping the remover's minimum box size. */
    public void setPosition(float x, float y) {
        place(x, y, owner.settings.minWidth, owner.settings.minHeight);
    }

    /** Moves the handle keeping the crop screen's minimum box size (the handle size). */
    public void moveTo(float x, float y) {
        place(x, y, owner.settings.handleWidth, owner.settings.handleHeight);
    }

    private void place(float x, float y, float minWidth, float minHeight) {
        float newX = computeEdge(minWidth, point.x, x, anchor.x);
        point.x = newX;
        corner.x = newX;
        float newY = computeEdge(minHeight, point.y, y, corner.y);
        point.y = newY;
        anchor.y = newY;
    }
}
