/*
 * Turns touch input into a resizable, movable crop rectangle and draws it with corner handles.
 * Four Corner objects share the four corner PointF instances, so moving one corner also updates
 * the shared x or y of its neighbours. A touch inside the box or near its centre starts a
 * whole-box drag, tracked by lastTouch and a startRect snapshot. A touch on a corner's hit zone
 * maps that pointer id to the corner in activeCorners. onDragMove then either moves the active
 * corners and rebuilds cropRect from them, or shifts the snapshot and copies the result back into
 * the corner points.
 */
package com.jalbenex.watermaker.ui.widget.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.jalbenex.watermaker.ui.widget.overlay.text.OverlayBase;
import unnamed.AspectRatio;

import java.util.ArrayList;
import java.util.List;

public class CropOverlay extends OverlayBase {

  /**
   * Computed once at class load; expandRect grows each corner's zero-size hit rect by this amount
   * to form its touch zone.
   */
  private static final float handleSize = OverlayUtils.dpToPx(24);
  /**
   * Colour pool shared by every instance; each constructor takes the first entry, and resetColors
   * refills the same three values.
   */
  public static final List<Integer> colors = new ArrayList<>();
  static {
    colors.add(Color.parseColor("#FFBB0E"));
    colors.add(Color.parseColor("#2ED013"));
    colors.add(Color.parseColor("#F9502C"));
  }

  private CropOverlayOptions config;
  private CropStateListener drawer;

  private Corner[] corners;
  public Rect clipBounds;

  // 四个角把手在 x、y 方向的偏移
  private float[][] handleOffsets;
  private PointF lastTouch;

  private Paint paint;

  // 按触点 id 记录正在拖动的角
  private SparseArray<Corner> activeCorners;

  private RectF startRect;
  private RectF cropRect;
  private RectF viewRect;

  public CropOverlay(RectF bCropRect, RectF viewRect, CropOverlayOptions options) {
    // remove(0) throws when the pool is empty, so at most three overlays can be built between
    // calls to resetColors.
    super(colors.remove(0));
    // The caller's RectF is kept, not copied; drags write into it with set, so getCropRect and the
    // caller always see the live box.
    this.cropRect = bCropRect;
    this.viewRect = viewRect;
    this.config = options;
    // 四个角：0 左上，1 右上，2 左下，3 右下
    corners = new Corner[4];
    PointF tl = new PointF(bCropRect.left, bCropRect.top);
    PointF bl = new PointF(bCropRect.left, bCropRect.bottom);
    PointF tr = new PointF(bCropRect.right, bCropRect.top);
    PointF br = new PointF(bCropRect.right, bCropRect.bottom);

    // Each PointF is passed to three corners: as one corner's point, as another's adjacentX (same
    // y) and as a third's adjacentY (same x).
    corners[0] = new Corner(tl, tr, bl);
    corners[2] = new Corner(bl, br, tl);
    corners[1] = new Corner(tr, tl, br);
    corners[3] = new Corner(br, bl, tr);

    drawer = new CropStateListener(config);
    drawer.getPaint().setColor(getColor());

    // Both lengths start at the configured corner length; draw shrinks them each frame when the
    // box is small.
    updateHandleOffsets(config.getCornerLength(), config.getCornerLength());
    activeCorners = new SparseArray<>();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.RED);
    paint.setStrokeWidth(this.config.getBorderStrokeWidth());
  }

  private boolean canMoveCorner(Corner corner) {
    return corner != null && corner.isDraggable();
  }

  public static void resetColors() {
    colors.clear();
    colors.add(Color.parseColor("#FFBB0E"));
    colors.add(Color.parseColor("#2ED013"));
    colors.add(Color.parseColor("#F9502C"));
  }

  /**
   * 四个角把手在 x、y 方向的偏移
   */
  private void updateHandleOffsets(float edgeLength, float cornerLength) {
    // Signs point each handle inward along both edges, e.g. top-right gets {-edge, +corner}. The
    // first call allocates and later calls overwrite in place, so draw allocates nothing per
    // frame.
    if (handleOffsets == null) {
      handleOffsets = new float[4][2];
      handleOffsets[0] = new float[]{edgeLength, cornerLength};
      handleOffsets[1] = new float[]{-edgeLength, cornerLength};
      handleOffsets[2] = new float[]{edgeLength, -cornerLength};
      handleOffsets[3] = new float[]{-edgeLength, -cornerLength};
    } else {
      handleOffsets[0][0] = edgeLength;
      handleOffsets[0][1] = cornerLength;

      handleOffsets[1][0] = -edgeLength;
      handleOffsets[1][1] = cornerLength;

      handleOffsets[2][0] = edgeLength;
      handleOffsets[2][1] = -cornerLength;

      handleOffsets[3][0] = -edgeLength;
      handleOffsets[3][1] = -cornerLength;
    }
  }

  public void draw(Canvas canvas) {
    drawer.drawCrop(canvas, cropRect);
    // Handles are drawn only while corner 0 spans at least minWidth horizontally.
    if (canMoveCorner(corners[0])) {
      float edgeLength = config.getCornerLength();
      float cornerLength = config.getCornerLength();
      // Caps each handle at half the box side so opposite handles never overlap: with corner
      // length 40 and a box 60 tall, each vertical arm is 30.
      if (corners[2].getY() - corners[0].getY() < config.getCornerLength() * 2) {
        cornerLength = (corners[2].getY() - corners[0].getY()) / 2f;
      }
      if (corners[1].getX() - corners[0].getX() < config.getCornerLength() * 2) {
        edgeLength = (corners[1].getX() - corners[0].getX()) / 2f;
      }
      updateHandleOffsets(edgeLength, cornerLength);
      drawer.drawHandle(
          canvas, corners[0].getX(), corners[0].getY(),
          handleOffsets[0][0], handleOffsets[0][1]);
      drawer.drawHandle(
          canvas, corners[2].getX(), corners[2].getY(),
          handleOffsets[2][0], handleOffsets[2][1]);
      drawer.drawHandle(
          canvas, corners[1].getX(), corners[1].getY(),
          handleOffsets[1][0], handleOffsets[1][1]);
      drawer.drawHandle(
          canvas, corners[3].getX(), corners[3].getY(),
          handleOffsets[3][0], handleOffsets[3][1]);
    }
  }

  @Override
  public void onSizeChanged(float w, float h) {

  }

  public void reset() {
    activeCorners.clear();
    lastTouch = null;
    startRect = null;
  }

  @Override
  public void onCleared() {

  }

  /**
   * A touch anywhere inside the box starts a whole-box drag; the snapshot lets onDragMove offset
   * from a fixed start.
   */
  public boolean onTouchDown(float x, float y) {
    if (cropRect.contains(x, y)) {
      lastTouch = new PointF(x, y);
      startRect = new RectF(cropRect);
      return true;
    }
    return false;
  }

  public boolean onPointerDown(int pointerId, float x, float y) {
    Corner closest = null;
    double closestDist = 0;
    for (Corner corner : corners) {
      if (corner.containsPoint(x, y)) {
        double dist = Math.hypot(corner.point.x - x, corner.point.y - y);
        // Strict less-than means a tie between overlapping hit zones keeps the corner that comes
        // first in the array.
        if (closest == null || dist < closestDist) {
          closest = corner;
          closestDist = dist;
        }
      }
    }
    if (closest != null) {
      double closestEdgeDist = Math.hypot(cropRect.centerX() - x, cropRect.centerY() - y);
      // 离中心比离角更近时拖动整个框，否则拖动该角
      if (closestEdgeDist < closestDist) {
        lastTouch = new PointF(x, y);
        startRect = new RectF(cropRect);
      } else {
        activeCorners.put(pointerId, closest);
      }
      return true;
    }
    // Returns false when no corner zone is hit, even if the point lies inside the box.
    return false;
  }

  /**
   * Only the corner mapping is dropped; whole-box drag state stays until reset clears it.
   */
  public void onPointerUp(MotionEvent ev) {
    int index = ev.getActionIndex();
    int pointerId = ev.getPointerId(index);
    activeCorners.remove(pointerId);
  }

  public RectF getCropRect() {
    return cropRect;
  }

  public void onDragMove(MotionEvent ev) {
    // Corner drags take precedence over a whole-box drag when both are set.
    if (hasActivePointers()) {
      for (int i = 0; i < ev.getPointerCount(); ++i) {
        int pointerId = ev.getPointerId(i);
        Corner corner = activeCorners.get(pointerId);
        if (corner != null) {
          corner.moveTo(
              OverlayUtils.clamp(ev.getX(i), 0, viewRect.width()),
              OverlayUtils.clamp(ev.getY(i), 0, viewRect.height()));
        }
      }
      // Only corners 0 and 3 are read because the shared points keep corners 1 and 2 consistent
      // with them.
      cropRect.set(corners[0].getX(), corners[0].getY(), corners[3].getX(), corners[3].getY());
    } else if (isDragging()) {
      // The delta is measured from the down point and applied to startRect, not accumulated per
      // event, so rounding does not drift; getX() reads the first pointer only.
      float moveX = ev.getX() - lastTouch.x;
      float moveY = ev.getY() - lastTouch.y;
      OverlayUtils.moveCropRect(
          startRect,
          moveX, moveY,
          (int)viewRect.width(), (int)viewRect.height(),
          cropRect);
      // 重置拖动栏
      // The box keeps its size here, so all four points are set straight from cropRect.
      corners[0].point.set(cropRect.left, cropRect.top);
      corners[1].point.set(cropRect.right, cropRect.top);
      corners[2].point.set(cropRect.left, cropRect.bottom);
      corners[3].point.set(cropRect.right, cropRect.bottom);
    }
  }

  public boolean hasActivePointers() {
    return activeCorners.size() != 0;
  }

  public boolean isDragging() {
    return lastTouch != null;
  }

  /**
   * A corner with its own point plus references to the neighbour sharing its y (adjacentX) and the
   * one sharing its x (adjacentY).
   */
  private class Corner {
    private PointF point;
    private PointF adjacentX;
    private PointF adjacentY;
    private RectF hitRect;

    public Corner(PointF point, PointF adjacentX, PointF adjacentY) {
      this.point = point;
      this.adjacentX = adjacentX;
      this.adjacentY = adjacentY;
      hitRect = new RectF();
    }

    // 新位置离对边不足 minSize 或越过对边时，退到距对边 minSize 处
    private float clampWithMinSize(float original, float newPoint, float bounding, int minSize) {
      // Example: left edge 10, right edge 100, minSize 20. New x 90 lies within 20 of the edge and
      // gives 80; new x 120 has crossed the edge and also gives 80; new x 50 is kept.
      boolean largerThanMinSize = Math.abs(newPoint - bounding) > minSize;
      boolean approachingBounding = bounding > original
          ? newPoint < bounding
          : newPoint > bounding;
      if (largerThanMinSize & approachingBounding) {
        return newPoint;
      } else {
        return bounding > original
            ? bounding - minSize
            : bounding + minSize;
      }
    }

    public void moveTo(float x, float y) {
      float clampedX, clampedY;
      // Free mode clamps each axis on its own, first to the minimum size and then to the view.
      if (CropOverlay.this.config.getAspectRatio() == AspectRatio.FREE) {
        clampedX = clampWithMinSize(
            point.x, x,
            adjacentX.x, CropOverlay.this.config.getMinWidth());
        // View bounds are applied after the minimum-size clamp, so they win when the two conflict.
        if (clampedX < 0 || clampedX > viewRect.width()) {
          if (clampedX < 0) {
            clampedX = 0;
          } else if (clampedX > viewRect.width()) {
            clampedX = viewRect.width();
          }
        }
        point.x = clampedX;
        // Writing the shared PointFs moves the neighbours' matching coordinates too.
        adjacentY.x = clampedX;
        clampedY = clampWithMinSize(
            point.y, y,
            adjacentY.y, CropOverlay.this.config.getMinHeight());
        if (clampedY < 0 || clampedY > viewRect.height()) {
          if (clampedY < 0) {
            clampedY = 0;
          } else if (clampedY > viewRect.height()) {
            clampedY = viewRect.height();
          }
        }
        point.y = clampedY;
        adjacentX.y = clampedY;
      } else {
        // The anchor is the diagonally opposite corner, built from the neighbours' x and y.
        PointF center = new PointF(adjacentX.x, adjacentY.y);
        // Height drives width when the ratio is at least as wide as it is tall and it is either
        // not fixed or the view is not portrait; otherwise width drives height.
        boolean isHorizontalMaxRatio =
            CropOverlay.this.config.getAspectRatio().getWidth()
                    >= CropOverlay.this.config.getAspectRatio().getHeight()
                && (!CropOverlay.this.config.getAspectRatio().isFixed()
                    || !(viewRect.width() < viewRect.height()));
        // 按比例由宽推高，或由高推宽
        if (!isHorizontalMaxRatio) {
          // getRatio is used as width divided by height here.
          float newWidth = Math.abs(x - center.x);
          float newHeight = newWidth / CropOverlay.this.config.getAspectRatio().getRatio();
          // The side is taken from the corner's current position, not the touch, so the corner
          // stays on its side of the anchor.
          clampedY = center.y > point.y
              ? center.y - newHeight
              : center.y + newHeight;
          if (clampedY < 0 || clampedY > viewRect.height()) {
            if (clampedY < 0) {
              clampedY = 0;
            } else if (clampedY > viewRect.height()) {
              clampedY = viewRect.height();
            }
            float newValidHeight = center.y > point.y
                ? center.y - clampedY
                : clampedY - center.y;
            float newValidWidth = newValidHeight * CropOverlay.this.config.getAspectRatio().getRatio();
            clampedX = center.x > point.x
                ? center.x - newValidWidth
                : center.x + newValidWidth;
          } else {
            clampedX = x;
          }
        } else {
          // Example: anchor (100,100), corner below-right, y 160, ratio 2, view width 200. Height
          // 60 gives x 220, which is clamped to 200; width 100 then gives height 50 and y 150.
          float newHeight = Math.abs(y - center.y);
          float newWidth = newHeight * CropOverlay.this.config.getAspectRatio().getRatio();
          clampedX = center.x > point.x
              ? center.x - newWidth
              : center.x + newWidth;
          if (clampedX < 0 || clampedX > viewRect.width()) {
            if (clampedX < 0) {
              clampedX = 0;
            } else if (clampedX > viewRect.width()) {
              clampedX = viewRect.width();
            }
            float newValidWidth = center.x > point.x
                ? center.x - clampedX
                : clampedX - center.x;
            float newValidHeight = newValidWidth / CropOverlay.this.config.getAspectRatio().getRatio();
            clampedY = center.y > point.y
                ? center.y - newValidHeight
                : center.y + newValidHeight;
          } else {
            clampedY = y;
          }
        }
        // The minimum size is enforced after the ratio step and can override the ratio result.
        clampedX = clampWithMinSize(
            point.x, clampedX,
            adjacentX.x, CropOverlay.this.config.getMinWidth());
        clampedY = clampWithMinSize(
            point.y, clampedY,
            adjacentY.y, CropOverlay.this.config.getMinHeight());
        point.x = clampedX;
        adjacentY.x = clampedX;
        point.y = clampedY;
        adjacentX.y = clampedY;
      }
    }

    public boolean containsPoint(float x, float y) {
      // One rect is reused for every hit test instead of being allocated per call.
      hitRect.set(point.x, point.y, point.x, point.y);
      OverlayUtils.expandRect(handleSize, hitRect);
      return hitRect.contains(x, y);
    }

    public float getX() {
      return point.x;
    }

    public boolean isDraggable() {
      // Only the horizontal span to the neighbour is checked.
      return Math.abs(point.x - adjacentX.x) >= CropOverlay.this.config.getMinWidth();
    }

    public float getY() {
      return point.y;
    }

    /**
     * Same minimum-size clamping as free-mode moveTo, but without clamping to the view.
     */
    public void setPosition(float left, float top) {
      float clampedLeft = clampWithMinSize(
          point.x, left,
          adjacentX.x, CropOverlay.this.config.getMinWidth());
      point.x = clampedLeft;
      adjacentY.x = clampedLeft;
      float clampedTop = clampWithMinSize(
          point.y, top,
          adjacentY.y, CropOverlay.this.config.getMinHeight());
      point.y = clampedTop;
      adjacentX.y = clampedTop;
    }

    @Override
    public String toString() {
      return point.toString();
    }
  }
}
