/*
 * A crop-selection overlay drawn over a video frame that lets the user drag four corner handles or
 * the whole rectangle while an aspect ratio from the shared CropSettings is kept. A size change or
 * a new ratio calls resetCropRegion, which fits a centred rectangle into the view bounds and
 * builds a fresh CropRegion with four CropHandle corners that share PointF objects. onTouchEvent
 * edits those shared points or shifts the whole rectangle, rebuilds cropRect from the top-left and
 * bottom-right corners, then calls notifyCropChanged and invalidates. onDraw reads the same region
 * to dim everything outside the crop and to draw the grid and corners.
 */
package com.jalbenex.watermaker.ui.widget.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.jalbenex.watermaker.ui.crop.VideoCropActivity;

import unnamed.AspectRatio;
import unnamed.CropHandle;
import unnamed.CropRegion;
import unnamed.CropSettings;
import unnamed.CropSettingsListener;
import unnamed.ErrorReporter;
import unnamed.MultiModeAdapter;
import unnamed.OnCropRectChangedListener;
import unnamed.ActionRunnable;

@SuppressLint("ViewConstructor")
public class OverlayView extends View {
    public static final int INVALID_POINTER = 0;
    /**
     * Comes from the context and is mutated here: the constructor registers this view and a grid
     * drawer on it and overrides its ratio and colours.
     */
    public final CropSettings settings;
    /**
     * Always spans (0, 0, view width, view height); it is set in onSizeChanged and handed by
     * reference to every CropRegion.
     */
    public final RectF overlayBounds;
    /**
     * Fixed at 1, so the fitted rectangle reaches the full extent of the view along the axis that
     * drives its size.
     */
    public final float scale;
    /**
     * The same object becomes each new region's cropRect, so drags and resets all write into this
     * one RectF rather than into a copy.
     */
    public final RectF fitRect;
    public final Paint fillPaint;
    public final Paint dimPaint;
    public final Paint borderPaint;
    /**
     * When false, onDraw draws nothing and onTouchEvent returns false, so touches pass through the
     * view.
     */
    public boolean drawOverlay;
    /**
     * Stays null until the first onSizeChanged, and the touch handler reads it without a null
     * check.
     */
    public CropRegion cropRegion;
    public OnCropRectChangedListener cropRectListener;

    public OverlayView(Context context , AttributeSet attrs) {
        super(context, attrs);
        settings = CropSettings.fromContext(getContext());
        // The list ends up holding both this view and the grid drawer created below.
        settings.listeners.add(this);

        settings.aspectRatio = new AspectRatio(1, 1);
        settings.showGrid = true;
        settings.gridColor  = 1308622847;
        settings.frameColor = 0xE6FFFFFF;

        // Any grid drawer already stored in the settings is taken out of the listener list first,
        // so only the newest one receives events.
        final CropSettingsListener gridDrawer = new CropSettingsListener(settings);
        final CropSettingsListener oldDrawer = settings.gridDrawer;

        if (oldDrawer != null) settings.listeners.remove(oldDrawer);
        settings.gridDrawer = gridDrawer;
        settings.listeners.add(gridDrawer);

        overlayBounds = new RectF();
        scale = 1.0f;
        fitRect = new RectF();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(settings.fillColor);

        dimPaint = new Paint();
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setColor(0xA6000000);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.RED);

        drawOverlay = true;
    }

    /**
     * Turns ORIGINAL into a concrete ratio taken from the current bounds. For example, bounds of
     * 1079.6 by 607.4 round to 1080:607. It returns null while either side is zero, and every
     * other ratio is returned unchanged.
     */
    private AspectRatio getAspectRatio() {
        AspectRatio configObj = settings.aspectRatio;

        // ORIGINAL follows the current bounds of the overlay
        if (configObj == AspectRatio.ORIGINAL) {
            if (overlayBounds.width() != 0f && overlayBounds.height() != 0f) {
                return new AspectRatio(Math.round(overlayBounds.width()) , Math.round(overlayBounds.height()));
            }
            return null;
        }
        return configObj;
    }

    public AspectRatio getConfiguredAspectRatio() {
        return settings.aspectRatio;
    }

    public RectF getCropRect() {
        return cropRegion.cropRect;
    }

    public RectF getOverlayBoundRect() {
       return new RectF(overlayBounds);
    }

    /**
     * Throws away any crop the user has made and builds a new centred region. It runs on every
     * size change and every ratio change.
     */
    public final void resetCropRegion() {
        final CropSettings configObj = this.settings;

        fillPaint.setColor(configObj.fillColor);

        final RectF bounds = this.overlayBounds;
        final float bW = bounds.width();
        final float bH = bounds.height();

        RectF rect = this.fitRect;

        // With zero-size bounds or no usable ratio, rect keeps whatever it held before, which is
        // an empty RectF on the first call.
        if (bW != 0.0f && bH != 0.0f) {
            AspectRatio configAspect = getAspectRatio();

            if (configAspect != null) {
                final float maxX = bW * 0.5f;
                final float maxY = bH * 0.5f;
                final int landscape;
                // Height drives the size (flag 0) when the ratio is at least as wide as it is
                // tall, unless it is rotatable and the view is portrait. In that case width drives
                // it (flag 1).
                if (configAspect.width >= configAspect.height
                        && (!configAspect.isRotatable() || !(bW < bH))) {
                    landscape = 0;
                } else {
                    landscape = 1;
                }
                final float aspect = configAspect.ratio();
                float L;
                float T;
                if (landscape != 0) {
                    L = 0.5f * bW * this.scale;
                    T = L / aspect;
                } else {
                    T = 0.5f * bH * this.scale;
                    L = T * aspect;
                }

                // If the first pass spills past the bounds, the half-sizes are recomputed from the
                // other axis.
                if (L > maxX || T > maxY) {
                    if (landscape == 0) {
                        L = 0.5f * (bW * this.scale);
                        T = L / aspect;
                    } else {
                        T = 0.5f * (bH * this.scale);
                        L = T * aspect;
                    }
                }

                // L and T are half-sizes here and become edges only now. For example, in 1000x600
                // bounds with a 1:1 ratio whose ratio() is 1, the flag is 0, so T=300 and L=300,
                // which gives rect (200, 0, 800, 600).
                float R = maxX + L;
                float B = maxY + T;
                L = maxX - L;
                T = maxY - T;

                rect.set(L , T , R , B);
                rect.toShortString();
            }
        }

        CropRegion reg = new CropRegion();
        reg.cropRect = rect;
        reg.overlayBounds = bounds;
        reg.settings = configObj;

        CropHandle[] handles = new CropHandle[4];
        reg.handles = handles;

        // Each PointF belongs to one corner handle and is also passed to the two neighbouring
        // handles, so moving one corner's x or y also moves the corner that shares that edge.
        PointF topLeft = new PointF(rect.left, rect.top);
        PointF bottomLeft = new PointF(rect.left, rect.bottom);
        PointF topRight = new PointF(rect.right, rect.top);
        PointF bottomRight = new PointF(rect.right, rect.bottom);
        // The constructor takes the handle's own corner, then the corner level with it across the
        // width, then the corner above or below it. Array order is top-left, top-right,
        // bottom-left, bottom-right, and onTouchEvent relies on indexes 0 and 3.
        handles[0] = new CropHandle(reg, topLeft, topRight, bottomLeft);
        handles[2] = new CropHandle(reg, bottomLeft, bottomRight, topLeft);
        handles[1] = new CropHandle(reg, topRight, topLeft, bottomRight);
        handles[3] = new CropHandle(reg, bottomRight, bottomLeft, topRight);

        reg.gridDrawer = configObj.gridDrawer;
        // For example, a handle width of 40 and height of 30 give 13.5. The signs per index make x
        // negative on the right-hand corners and y negative on the bottom ones.
        float handleSize = Math.min(configObj.handleWidth, configObj.handleHeight) * 0.45f;
        float negHandleSize = -handleSize;
        reg.cornerSizes = new float[][]{{handleSize, handleSize} , {negHandleSize, handleSize} , {handleSize, negHandleSize} , {negHandleSize, negHandleSize}};
        reg.activeHandles = new SparseArray();
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(configObj.strokeWidth);
        // The new region replaces the old one outright, so any active handle or drag state is
        // dropped.
        this.cropRegion = reg;
        post(new ActionRunnable(this, 25));
        invalidate();
    }

    /**
     * Does nothing until both a listener and a region exist.
     */
    public final void notifyCropChanged() {
        OnCropRectChangedListener l = cropRectListener;
        if (l == null) return;

        CropRegion region = cropRegion;
        if (region == null) return;

        // Only a MultiModeAdapter whose target is a VideoCropActivity is accepted here; any other
        // listener makes the casts throw ClassCastException.
        VideoCropActivity videoCropActivity = (VideoCropActivity) ((MultiModeAdapter) l).target;
        videoCropActivity.onCropRectChanged();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (drawOverlay) {
            if (cropRegion != null) {
                RectF regionBound = cropRegion.cropRect;
                // The dimmed area is drawn as four strips: full-width bands above and below the
                // crop, then left and right pieces between its top and bottom. This leaves the
                // crop itself clear.
                if (regionBound != null && !regionBound.isEmpty()) {
                    canvas.drawRect(0.0f, 0.0f, (float) getWidth(), regionBound.top, dimPaint);
                    canvas.drawRect(0.0f, regionBound.bottom, (float) getWidth(), getHeight(), dimPaint);
                    canvas.drawRect(0.0f, regionBound.top, regionBound.left, regionBound.bottom, dimPaint);
                    canvas.drawRect(regionBound.right, regionBound.top, getWidth(), regionBound.bottom, dimPaint);
                } else {
                    // An empty or missing crop rectangle gets a single fill over the whole view in
                    // the settings' fill colour.
                    canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), fillPaint);
                }

                CropRegion purpleRegion = cropRegion;
                purpleRegion.gridDrawer.drawGrid(canvas, purpleRegion.cropRect);

                CropHandle[] handles = purpleRegion.handles;
                CropHandle firstHandle = handles[0];
                // corners are only drawn while the crop is wide enough
                if (firstHandle != null && (Math.abs(firstHandle.position.x - firstHandle.horizontal.x)) >= firstHandle.region.settings.handleWidth) {
                    for (int i = 0; i < handles.length; ++i) {
                        CropSettingsListener gridDrawer = purpleRegion.gridDrawer;
                        CropHandle currentHandle = handles[i];
                        PointF pos = currentHandle.position;
                        // cornerSizes uses the same index order as handles, so each corner gets
                        // its own signed offsets.
                        float[] Sizes = purpleRegion.cornerSizes[i];
                        gridDrawer.drawCorner(canvas, pos.x, pos.y, Sizes[0], Sizes[1]);
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        settings.listeners.remove(this);
        settings.listeners.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        settings.listeners.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are stored before the reset, because resetCropRegion sizes the new rectangle from
        // them.
        overlayBounds.set(0.0f, 0.0f, (float) w, (float) h);
        resetCropRegion();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!this.drawOverlay) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A hit on a handle takes priority over moving the whole rectangle. A down event
                // that misses both leaves touchStart null, so later moves do nothing.
                if (!this.selectHandleAt(ev)) {
                    int index = ev.getActionIndex();
                    CropRegion region = this.cropRegion;
                    float eventX = ev.getX(index);
                    float eventY = ev.getY(index);
                    // touching inside the crop starts dragging the whole rect
                    if (region.cropRect.contains(eventX, eventY)) {
                        region.touchStart = new PointF(eventX, eventY);
                        // The starting rectangle is snapshotted so each move adds the total offset
                        // since the down event to it, instead of adding up small steps.
                        region.startRect = new RectF(region.cropRect);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                CropRegion region = this.cropRegion;
                CropHandle[] handles = region.handles;
                RectF bounds = region.overlayBounds;
                // Resizing with active handles and moving the whole crop are exclusive; if any
                // pointer holds a handle, the whole-rect drag is ignored.
                if (region.activeHandles.size() != 0) {
                    for (int i = 0; i < ev.getPointerCount(); i++) {
                        int pointerId = ev.getPointerId(i);
                        CropHandle handle = (CropHandle) region.activeHandles.get(pointerId);
                        if (handle != null) {
                            // The raw pointer position is first limited by ErrorReporter.clamp
                            // against the bounds' width and height before any ratio logic runs.
                            float touchX = ErrorReporter.clamp(ev.getX(i), bounds.width());
                            float touchY = ErrorReporter.clamp(ev.getY(i), bounds.height());
                            PointF vertical = handle.vertical;
                            PointF horizontal = handle.horizontal;
                            PointF position = handle.position;
                            CropRegion owner = handle.region;
                            CropSettings handleSettings = owner.settings;
                            RectF limits = owner.overlayBounds;
                            // ORIGINAL resizes freely: x and y are resolved on their own, each
                            // pulled into [0, bounds size]. Writing through the shared PointFs
                            // moves the neighbouring corners with this one.
                            if (handleSettings.aspectRatio == AspectRatio.ORIGINAL) {
                                float newX = CropHandle.resolveEdge(handleSettings.handleWidth, position.x, touchX, horizontal.x);
                                if (newX < 0.0F || newX > limits.width()) {
                                    if (newX < 0.0F) {
                                        newX = 0.0F;
                                    } else if (newX > limits.width()) {
                                        newX = limits.width();
                                    }
                                }
                                position.x = newX;
                                vertical.x = newX;
                                float newY = CropHandle.resolveEdge(handleSettings.handleHeight, position.y, touchY, vertical.y);
                                if (newY < 0.0F || newY > limits.height()) {
                                    if (newY < 0.0F) {
                                        newY = 0.0F;
                                    } else if (newY > limits.height()) {
                                        newY = limits.height();
                                    }
                                }
                                position.y = newY;
                                horizontal.y = newY;
                            } else {
                                // the opposite corner stays fixed while this one keeps the ratio
                                PointF anchor = new PointF(horizontal.x, vertical.y);
                                AspectRatio lockedRatio = handleSettings.aspectRatio;
                                float clamped = 0.0F;
                                // This uses the same axis test as resetCropRegion. Here the
                                // vertical pull decides the size and x is derived from it. For
                                // example, with the anchor at (800, 600), a ratio() of 1, the
                                // handle at x=200 and the finger at y=200, dy is 400, so touchX
                                // becomes 400.
                                if (lockedRatio.width >= lockedRatio.height && (!lockedRatio.isRotatable()
                                        || !(limits.width() < limits.height()))) {
                                    float dy = Math.abs(touchY - anchor.y);
                                    float dx = handleSettings.aspectRatio.ratio() * dy;
                                    if (anchor.x > position.x) {
                                        touchX = anchor.x - dx;
                                    } else {
                                        touchX = anchor.x + dx;
                                    }
                                    // If the derived x leaves the view, x is pinned to the edge it
                                    // crossed and y is recomputed from the pinned width, so the
                                    // ratio still holds at the boundary.
                                    if (touchX < 0.0F || touchX > limits.width()) {
                                        if (!(touchX < 0.0F)) {
                                            if (touchX > limits.width()) {
                                                clamped = limits.width();
                                            } else {
                                                clamped = touchX;
                                            }
                                        }
                                        float clampedDy = (anchor.x > position.x ? anchor.x - clamped : clamped - anchor.x)
                                                / handleSettings.aspectRatio.ratio();
                                        touchY = anchor.y > position.y ? anchor.y - clampedDy : anchor.y + clampedDy;
                                        touchX = clamped;
                                    }
                                } else {
                                    // Mirror case: the horizontal pull decides the size and y is
                                    // derived by dividing by the ratio.
                                    float dy = Math.abs(touchX - anchor.x) / handleSettings.aspectRatio.ratio();
                                    if (anchor.y > position.y) {
                                        touchY = anchor.y - dy;
                                    } else {
                                        touchY = anchor.y + dy;
                                    }
                                    if (touchY < 0.0F || touchY > limits.height()) {
                                        if (!(touchY < 0.0F)) {
                                            if (touchY > limits.height()) {
                                                clamped = limits.height();
                                            } else {
                                                clamped = touchY;
                                            }
                                        }
                                        float clampedDy = anchor.y > position.y ? anchor.y - clamped : clamped - anchor.y;
                                        float dx = handleSettings.aspectRatio.ratio() * clampedDy;
                                        touchX = anchor.x > position.x ? anchor.x - dx : anchor.x + dx;
                                        touchY = clamped;
                                    }
                                }
                                // resolveEdge is given the handle size and the neighbouring
                                // corner's coordinate, so the final values come from it and not
                                // straight from the touch.
                                float newX = CropHandle.resolveEdge(handleSettings.handleWidth, position.x, touchX, horizontal.x);
                                float newY = CropHandle.resolveEdge(handleSettings.handleHeight, position.y, touchY, vertical.y);
                                position.x = newX;
                                vertical.x = newX;
                                position.y = newY;
                                horizontal.y = newY;
                            }
                        }
                    }
                    // Corners 0 and 3 hold the rectangle's extremes, so the crop rectangle is
                    // rebuilt from them after every handle has moved.
                    RectF cropRect = region.cropRect;
                    PointF topLeft = handles[0].position;
                    PointF bottomRight = handles[3].position;
                    cropRect.set(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
                } else if (region.touchStart != null) {
                    // Only the first pointer's position is used to measure the drag offset.
                    float dx = ev.getX() - region.touchStart.x;
                    float dy = ev.getY() - region.touchStart.y;
                    RectF startRect = region.startRect;
                    int boundWidth = (int) bounds.width();
                    int boundHeight = (int) bounds.height();
                    RectF cropRect = region.cropRect;
                    // ErrorReporter.moveCropRect writes the shifted start rectangle into cropRect,
                    // with the view's integer width and height passed as limits.
                    ErrorReporter.moveCropRect(startRect, dx, dy, boundWidth, boundHeight, cropRect);
                    region.cropRect = cropRect;
                    // Moving the top-left and bottom-right handles updates the shared points, so
                    // all four corners follow the rectangle.
                    handles[0].moveTo(cropRect.left, cropRect.top);
                    CropHandle lastHandle = handles[3];
                    RectF movedRect = region.cropRect;
                    lastHandle.moveTo(movedRect.right, movedRect.bottom);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                CropRegion region = this.cropRegion;
                // Every gesture ends by dropping all handle grabs and the drag snapshot, so the
                // next down starts clean.
                region.activeHandles.clear();
                region.touchStart = null;
                region.startRect = null;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                CropRegion region = this.cropRegion;
                int pointerId = ev.getPointerId(ev.getActionIndex());
                // Only the lifted finger's handle is released; other fingers keep resizing.
                region.activeHandles.remove(pointerId);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // An extra finger can grab a second handle only while a handle is already held,
                // not during a whole-rect drag.
                if (this.cropRegion.activeHandles.size() != 0) {
                    this.selectHandleAt(ev);
                }
                break;
            default:
                // Unhandled actions return before the listener is notified or the view redrawn.
                return false;
        }

        this.notifyCropChanged();
        this.invalidate();
        return true;
    }

    /**
     * Maps the acting pointer's id to the first corner whose square, HIT_PADDING each side of its
     * position, contains the touch. Corners are checked in array order, so when boxes overlap on a
     * small crop the top-left wins.
     */
    public final boolean selectHandleAt(MotionEvent event) {
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);
        float eventX = event.getX(actionIndex);
        float eventY = event.getY(actionIndex);
        CropRegion purpleRegion = cropRegion;
        CropHandle[] handles = purpleRegion.handles;

        for (CropHandle handle : handles) {
            RectF hitRect = handle.hitRect;
            PointF pos = handle.position;
            // The hit box is rebuilt from the corner's current position on every call, so it
            // follows corners that have moved.
            hitRect.set(pos.x, pos.y, pos.x, pos.y);
            float padding = CropRegion.HIT_PADDING;
            hitRect.top -= padding;
            hitRect.bottom += padding;
            hitRect.left -= padding;
            hitRect.right += padding;
            if (hitRect.contains(eventX, eventY)) {
                purpleRegion.activeHandles.put(pointerId, handle);
                return true;
            }
        }
        return false;
    }

    /**
     * Changing the ratio rebuilds the region, so the current crop is lost and a new centred one is
     * fitted.
     */
    public void setAspectRatio(AspectRatio priorAspectRatio) {
        settings.aspectRatio = priorAspectRatio;
        resetCropRegion();
    }

    public void setDrawOverlay(boolean drawOverlay) {
        this.drawOverlay = drawOverlay;
        this.invalidate();
    }

    /**
     * The listener is called straight away, so if a region already exists it hears about the
     * current crop without waiting for a touch.
     */
    public void setOnCropRectChangedListener(OnCropRectChangedListener onCropChangedListener) {
        cropRectListener = onCropChangedListener;
        notifyCropChanged();
    }
}
