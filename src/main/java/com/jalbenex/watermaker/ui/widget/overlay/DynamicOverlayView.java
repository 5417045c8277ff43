/*
 * Draws a full-view overlay in which the user creates, selects, moves and resizes rectangular
 * CropRect regions, each shown only while the TimelineView's current time lies inside the region's
 * start and end times. Every touch goes first to the gesture detector and then to onTouchEvent. A
 * down event grabs a handle of the selected region through beginItemDrag, grabs a region's body,
 * or starts a rubber-band rectangle. A move event updates the active region or the rubber band,
 * and an up event ends the drag or builds a new region with an id from nextFreeId. onDraw reads
 * the same list and selection state, and region creation uses timeline and stickerListener
 * directly, so both need to be set before a drag can finish.
 */
package com.jalbenex.watermaker.ui.widget.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbenex.watermaker.ui.timeline.TimelineView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AspectRatio;
import unnamed.CropHandle;
import unnamed.CropRect;
import unnamed.CropSettings;
import unnamed.DialogHelper;
import unnamed.PremiumChecker;
import unnamed.CropSettingsListener;
import unnamed.StickerSelectionListener;
import unnamed.StringUtils;
import unnamed.TapGestureListener;
import unnamed.ToastHolder;
import unnamed.ViewUtils;

import video.watermaker.remover.logo.videowatermark.R;

@SuppressLint("ViewConstructor")
public class DynamicOverlayView extends View {
    /**
     * The view's own rectangle, (0,0,w,h), kept current by onSizeChanged and passed to every new
     * region as its container.
     */
    public final RectF overlayBounds;
    /**
     * Shared settings from the context; the constructor changes them and registers this view in
     * their overlayViews.
     */
    public final CropSettings settings = CropSettings.from(getContext());

    /**
     * List order matters: ACTION_DOWN hit-tests regions from the end, and onDraw paints them from
     * the start, so the last region is the one on top.
     */
    public final ArrayList<CropRect> cropItems;
    /**
     * The region being dragged or resized by the current gesture; set on down and cleared on up or
     * cancel.
     */
    public CropRect activeItem;
    public final GestureDetector gestureDetector;
    public boolean drawOverlay = true;
    public final CropSettingsListener handlePainter;
    /**
     * The rubber-band rectangle. It is non-null only between a down on empty space and the
     * matching up or cancel.
     */
    public RectF selectionRect;
    public final int touchSlop;
    public PointF dragStart;
    public final Paint fillPaint;
    public final Paint maskPaint;
    /**
     * At most one selected region; setSelectedItem keeps its selected flag and the listener in
     * step with this field.
     */
    public CropRect selectedItem;
    public StickerSelectionListener stickerListener;
    public TimelineView timeline;

    public void setStickerItemChangeListener(StickerSelectionListener l) {
        this.stickerListener = l;
    }

    public void setTimelineView(TimelineView tv) {
        timeline = tv;
    }

    public DynamicOverlayView(Context context, AttributeSet attr) {
        super(context, attr);

        // Overwrites the shared aspect ratio with FREE, so region creation and resizing here start
        // unconstrained.
        settings.aspectRatio = AspectRatio.FREE;
        settings.overlayViews.add(this);

        overlayBounds = new RectF();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // Plain fill over the whole view, painted first in onDraw.
        fillPaint.setColor(settings.overlayColor);

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        // Translucent black, used to dim the four bands around the selected region.
        maskPaint.setColor(0x48000000);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        cropItems = new ArrayList<>();

        handlePainter = settings.handlePainter;

        // Gets every touch event before the switch in onTouchEvent, including the actions that the
        // switch ignores.
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this, 0));

    }

    /**
     * With FREE, returns the view's own proportions rounded to whole pixels, for example 1080.4 by
     * 720 gives 1080:720. It returns null while the view has no size, and any other ratio is
     * returned unchanged.
     */
    private AspectRatio getAspectRatio() {
        AspectRatio aspect = settings.aspectRatio;
        return aspect == AspectRatio.FREE
                ? (overlayBounds.width() == 0 || overlayBounds.height() == 0 ? null : new AspectRatio(Math.round(overlayBounds.width()), (Math.round(overlayBounds.height()))))
                : aspect;
    }

    public final boolean isInTimeRange(CropRect item) {
        if (timeline == null) return true;
        long cur = timeline.getCurrentTime();
        return cur >= item.startTime && cur <= item.endTime;
    }

    /**
     * Replaces rect with a centred rectangle of the target ratio, scaled by sizeFactor. This
     * happens only when rect is empty or its width/height differs from ratio() by 0.001 or more,
     * and only once the view has a size.
     */
    private void setCropRectAccordingToAspectRatio(RectF rect) {
        float overlayWidth = overlayBounds.width();
        float overlayHeight = overlayBounds.height();

        if (overlayWidth != 0 && overlayHeight != 0) {
            AspectRatio target = getAspectRatio();
            if (target != null && (rect.width() == 0 || rect.height() == 0 || !(Math.abs(rect.width() / rect.height() - target.ratio()) < 0.001))) {
                float cx = overlayWidth * 0.5F;
                float cy = overlayHeight * 0.5F;
                float halfW;
                float halfH;
                // Height drives the size when the target is at least as wide as tall, unless it is
                // landscape on a portrait view. For example, a 1000x500 view, ratio() of 2 and
                // sizeFactor 0.8 give halfH 200 and halfW 400, so rect becomes (100,50,900,450).
                if (target.width >= target.height && (!target.isLandscape() || !(overlayWidth < overlayHeight))) {
                    halfH = (float) overlayHeight * settings.sizeFactor * 0.5F;
                    halfW = target.ratio() * halfH;
                } else {
                    halfW = (float) overlayWidth * settings.sizeFactor * 0.5F;
                    halfH = halfW / target.ratio();
                }

                rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
                rect.toShortString();
            }
        }

    }

    @Override
    public final void onMeasure(int width, int height) {
        setMeasuredDimension(width, height);
        getMeasuredWidth();
        getMeasuredHeight();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Regions created later get this rect as their container.
        this.overlayBounds.set(0f, 0f, (float) w, (float) h);
    }

    /**
     * Returns the first region id not yet in use, or 0 when no further region may be added.
     */
    public final int nextFreeId() {
        int count = cropItems.size();
        int[] allIds = CropRect.ids;
        // Hard cap at the number of ids in CropRect.ids. One shared toast is reused, so repeated
        // attempts update its text instead of queuing new toasts.
        if (count >= allIds.length) {
            Context context = getContext();
            Toast toast = ToastHolder.toast;
            if (toast == null) {
                ToastHolder.toast = Toast.makeText(context, R.string.max_number, Toast.LENGTH_SHORT);
            } else {
                toast.setText(R.string.max_number);
            }
            ToastHolder.toast.show();
            return 0;
        }
        // Non-premium users may keep two regions, so a third attempt shows the upgrade sheet and
        // returns 0.
        if (count >= 2 && !PremiumChecker.isPremium()) {
            // The cast requires this view to sit inside an AppCompatActivity.
            AppCompatActivity act = (AppCompatActivity) getContext();
            View dv = LayoutInflater.from(act).inflate(R.layout.dialog_pro_sheet, null, false);
            ((TextView) dv.findViewById(R.id.tv_title)).setText(R.string.region_limit_title);
            ((TextView) dv.findViewById(R.id.tv_desc)).setText(R.string.region_limit);
            dv.findViewById(R.id.tv_duration_limit).setVisibility(View.GONE);
            dv.findViewById(R.id.tv_size_limit).setVisibility(View.GONE);
            DialogHelper.showSheet(act, dv, "RegionLimitNotice");
            return 0;
        }
        // Returns the first id in array order that no region uses, so a removed region's id is
        // reused. For example, with ids [a,b,c] and regions holding a and c, it returns b.
        for (int cand : allIds) {
            boolean taken = false;
            for (CropRect existing : cropItems) {
                if (existing.id == cand) {
                    taken = true;
                    break;
                }
            }
            if (!taken) {
                return cand;
            }
        }
        return 0;
    }

    /**
     * Looks for a handle of a selected region under the pointer; when one is hit, the region
     * becomes the active item, either moved as a whole or resized by that handle.
     */
    public final boolean beginItemDrag(MotionEvent event) {
        // Uses the action index, so the same lookup serves both the first ACTION_DOWN and a later
        // ACTION_POINTER_DOWN.
        int pi = event.getActionIndex();
        int pid = event.getPointerId(pi);
        float x = event.getX(pi);
        float y = event.getY(pi);
        for (Object obj : cropItems) {
            CropRect item = (CropRect) obj;
            // Only selected regions that are visible at the current time can be grabbed by a
            // handle.
            if (!item.selected || !isInTimeRange(item)) continue;
            CropHandle closest = null;
            double closestDist = 0.0D;
            for (CropHandle h : item.handles) {
                RectF hb = h.hitBounds;
                PointF hp = h.point;
                // The hit box is rebuilt on every call as a square reaching hitPadding from the
                // handle point. A handle at (100,50) with padding 20 gives (80,30,120,70).
                hb.set(hp.x, hp.y, hp.x, hp.y);
                float m = CropRect.hitPadding;
                hb.top -= m;
                hb.bottom += m;
                hb.left -= m;
                hb.right += m;
                if (hb.contains(x, y)) {
                    // When several handle boxes contain the pointer, the handle nearest to it
                    // wins.
                    double dist = Math.hypot((double) (hp.x - x), (double) (hp.y - y));
                    if (closest == null || dist < closestDist) {
                        closestDist = dist;
                        closest = h;
                    }
                }
            }
            if (closest != null) {
                // If the region's centre is nearer than the best handle, as on a small region, the
                // touch moves the whole region. dragPoint and the snapshot bounds are what
                // ACTION_MOVE offsets from.
                if (Math.hypot((double) (item.bounds.centerX() - x), (double) (item.bounds.centerY() - y)) < closestDist) {
                    item.dragPoint = new PointF(x, y);
                    item.dragStartBounds = new RectF(item.bounds);
                } else {
                    // Maps this pointer id to the handle, so each finger can drive its own handle
                    // during ACTION_MOVE.
                    item.pointerHandles.put(pid, closest);
                }
                // Returns at the first region with a hit, so here earlier list entries take
                // priority.
                activeItem = item;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!drawOverlay) {
            return;
        }

        canvas.drawRect(0.0F, 0.0F, (float) getWidth(), (float) getHeight(), fillPaint);

        CropRect sel = selectedItem;
        // Dims the area above, below, left and right of the selected region. sort() first swaps
        // inverted edges so the four bands never overlap.
        if (sel != null && isInTimeRange(sel)) {
            RectF cropRect = new RectF(selectedItem.bounds);
            cropRect.sort();
            canvas.drawRect(0.0F, 0.0F, (float) this.getWidth(), cropRect.top, maskPaint);
            canvas.drawRect(0.0F, cropRect.bottom, (float) this.getWidth(), (float) this.getHeight(), maskPaint);
            canvas.drawRect(0.0F, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
            canvas.drawRect(cropRect.right, cropRect.top, (float) this.getWidth(), cropRect.bottom, maskPaint);

        }
        for (Object value : cropItems) {
            CropRect cropItem = (CropRect) value;
            if (!isInTimeRange(cropItem)) continue;
            CropSettingsListener painter = cropItem.handlePainter;
            CropHandle[] items = cropItem.handles;
            boolean isActive = cropItem.selected;
            // Each visible region gets its fill and an outline that is 2dp wide when selected and
            // 1.5dp otherwise.
            canvas.drawRect(cropItem.bounds, cropItem.fillPaint);
            Paint paint = cropItem.strokePaint;
            paint.setStrokeWidth(ViewUtils.dpToPx(1) * (isActive ? 2f : 1.5f));
            canvas.drawRect(cropItem.bounds, paint);
            // Corner handles are drawn only for a selected region at least minWidth wide, measured
            // from handle 0's point to its anchor.
            if (isActive && items[0] != null && Math.abs(items[0].point.x - items[0].anchor.x) >= items[0].owner.settings.minWidth) {
                int cr = cropItem.settings.handleRadius;
                float ox = (float) cr;
                float oy = (float) cr;
                // Handle offsets are capped at half the region's height (from handle 2) and width
                // (from handle 1). A radius of 12 on a region 16 high gives oy 8.
                if (items[2].point.y - items[0].point.y < (float) (cr * 2)) {
                    oy = (items[2].point.y - items[0].point.y) / 2.0F;
                }
                if (items[1].point.x - items[0].point.x < (float) (cr * 2)) {
                    ox = (items[1].point.x - items[0].point.x) / 2.0F;
                }
                cropItem.updateHandleOffsets(ox, oy);
                painter.drawCorner(canvas, items[0].point.x, items[0].point.y, cropItem.cornerSizes[0][0], cropItem.cornerSizes[0][1]);
                painter.drawCorner(canvas, items[2].point.x, items[2].point.y, cropItem.cornerSizes[2][0], cropItem.cornerSizes[2][1]);
                painter.drawCorner(canvas, items[1].point.x, items[1].point.y, cropItem.cornerSizes[1][0], cropItem.cornerSizes[1][1]);
                painter.drawCorner(canvas, items[3].point.x, items[3].point.y, cropItem.cornerSizes[3][0], cropItem.cornerSizes[3][1]);
            }
            RectF containerBounds = cropItem.containerBounds;
            Paint textPaint = cropItem.textPaint;
            // The label number comes from the id; 0 means the region gets no label and the loop
            // moves to the next region.
            int number = CropRect.numberOf(cropItem.id);
            if (number == 0) continue;
            String text = isActive
                    ? StringUtils.concat(number, "#")
                    : String.valueOf(number);
            float padding = ViewUtils.dpToPx(5);
            float boxHeight = ViewUtils.dpToPx(17);
            float boxWidth = textPaint.measureText(text) + padding * 2f;
            float boxX = cropItem.bounds.left - ViewUtils.dpToPx(1);
            // The label box straddles the region's top edge. If that would push it above the view,
            // it moves inside the region 2dp below the top edge.
            float boxY = cropItem.bounds.top - boxHeight / 2f;

            if (boxY < 0) boxY = cropItem.bounds.top + ViewUtils.dpToPx(2);

            // Kept horizontally inside the container: pushed right to 0, or left so its right side
            // meets the container width.
            if (boxX < 0) boxX = 0;
            if (boxX + boxWidth > containerBounds.width()) {
                boxX = containerBounds.width() - boxWidth;
            }

            RectF box = new RectF(boxX, boxY, boxX + boxWidth, boxY + boxHeight);
            float radius = (float) ViewUtils.dpToPx(5);
            canvas.drawRoundRect(box, radius, radius, cropItem.labelBgPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the text vertically on the box. With ascent -20, descent 5 and centre 30,
            // the baseline is 37.5.
            float textY = box.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, box.left + padding, textY, textPaint);
        }

        // The grid shows only while a rubber band with positive area is being dragged.
        if (selectionRect != null && selectionRect.width() > 0 && selectionRect.height() > 0) {
            handlePainter.drawGrid(canvas, selectionRect);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A hidden overlay consumes no touches, so they reach the views beneath it.
        if (!drawOverlay) return false;
        gestureDetector.onTouchEvent(event);
        touch:
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A handle hit beats a body hit, so the selected region can be resized even where
                // it overlaps another region.
                if (beginItemDrag(event)) {
                    setSelectedItem(activeItem);
                    break;
                }
                int pi = event.getActionIndex();
                // Searches from the end so the topmost region gets the touch; a body hit starts a
                // whole-region move and selects that region.
                for (int idx = cropItems.size() - 1; idx >= 0; idx--) {
                    CropRect item = (CropRect) cropItems.get(idx);
                    if (isInTimeRange(item)) {
                        float x = event.getX(pi);
                        float y = event.getY(pi);
                        RectF eb = item.bounds;
                        if (eb.contains(x, y)) {
                            item.dragPoint = new PointF(x, y);
                            item.dragStartBounds = new RectF(item.bounds);
                            activeItem = item;
                            setSelectedItem(item);
                            break touch;
                        }
                    }
                }

                // Nothing was hit, so a rubber band starts at the touch point.
                dragStart = new PointF(event.getX(pi), event.getY(pi));
                selectionRect = new RectF();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activeItem != null) {
                    CropRect item = activeItem;
                    CropHandle[] hs = item.handles;
                    RectF ov = item.containerBounds;
                    // Resize mode: each tracked pointer moves its own handle, with the position
                    // first clamped to the container.
                    if (item.pointerHandles.size() != 0) {
                        for (int pos = 0; pos < event.getPointerCount(); pos++) {
                            int id = event.getPointerId(pos);
                            CropHandle h = (CropHandle) item.pointerHandles.get(id);
                            if (h != null) {
                                float lx = ViewUtils.clamp(event.getX(pos), ov.width());
                                float ly = ViewUtils.clamp(event.getY(pos), ov.height());
                                PointF cp = h.corner;
                                PointF ap = h.anchor;
                                PointF cp2 = h.point;
                                CropRect owner = h.owner;
                                CropSettings cs = owner.settings;
                                RectF ml = owner.containerBounds;
                                // In FREE mode, computeEdge applies the minimum size against the
                                // anchor, then the result is clamped to [0, width]. The x value
                                // goes to point and corner, and the y value to point and anchor.
                                if (cs.aspectRatio == AspectRatio.FREE) {
                                    lx = CropHandle.computeEdge(cs.minWidth, cp2.x, lx, ap.x);
                                    if (lx >= 0.0F && lx <= ml.width()) {
                                        cp2.x = lx;
                                        cp.x = lx;
                                    } else {
                                        cp2.x = lx < 0.0F ? 0.0F : (lx > ml.width() ? ml.width() : lx);
                                        cp.x = lx < 0.0F ? 0.0F : (lx > ml.width() ? ml.width() : lx);
                                    }
                                    ly = CropHandle.computeEdge(cs.minHeight, cp2.y, ly, cp.y);
                                    if (ly >= 0.0F && ly <= ml.height()) {
                                        cp2.y = ly;
                                        ap.y = ly;
                                    } else {
                                        cp2.y = ly < 0.0F ? 0.0F : (ly > ml.height() ? ml.height() : ly);
                                        ap.y = ly < 0.0F ? 0.0F : (ly > ml.height() ? ml.height() : ly);
                                    }
                                } else {
                                    // Fixed-ratio mode pivots on the anchor's x and the corner's
                                    // y.
                                    PointF ap2 = new PointF(ap.x, cp.y);
                                    // Same orientation test as in
                                    // setCropRectAccordingToAspectRatio. The finger's vertical
                                    // distance sets the size, and if the matching x leaves the
                                    // container, x is clamped and the height recomputed. With
                                    // ratio() 2, pivot (100,100), the handle above-left and the
                                    // finger at y 40: dy 60 and dx 120 put x at -20, which is
                                    // clamped to 0, giving dx 100, dy 50 and y 50.
                                    if (cs.aspectRatio.width >= cs.aspectRatio.height
                                            && (!cs.aspectRatio.isLandscape() || !(ml.width() < ml.height()))) {
                                        float deltaY = Math.abs(ly - ap2.y);
                                        float deltaX = deltaY * cs.aspectRatio.ratio();
                                        lx = ap2.x > cp2.x ? ap2.x - deltaX : ap2.x + deltaX;
                                        if (lx < 0.0F || lx > ml.width()) {
                                            lx = lx < 0.0F ? 0.0F : (lx > ml.width() ? ml.width() : lx);
                                            deltaX = ap2.x > cp2.x ? ap2.x - lx : lx - ap2.x;
                                            deltaY = deltaX / cs.aspectRatio.ratio();
                                            ly = ap2.y > cp2.y ? ap2.y - deltaY : ap2.y + deltaY;
                                        }
                                    } else {
                                        // Width-driven version of the above, for targets taller
                                        // than wide or landscape targets on a portrait view.
                                        float deltaX = Math.abs(lx - ap2.x);
                                        float deltaY = deltaX / cs.aspectRatio.ratio();
                                        ly = ap2.y > cp2.y ? ap2.y - deltaY : ap2.y + deltaY;
                                        if (ly < 0.0F || ly > ml.height()) {
                                            ly = ly < 0.0F ? 0.0F : (ly > ml.height() ? ml.height() : ly);
                                            deltaY = ap2.y > cp2.y ? ap2.y - ly : ly - ap2.y;
                                            deltaX = deltaY * cs.aspectRatio.ratio();
                                            lx = ap2.x > cp2.x ? ap2.x - deltaX : ap2.x + deltaX;
                                        }
                                    }

                                    lx = CropHandle.computeEdge(cs.minWidth, cp2.x, lx, ap.x);
                                    ly = CropHandle.computeEdge(cs.minHeight, cp2.y, ly, cp.y);
                                    if (lx > ml.width() || ly > ml.height()) {
                                        ;
                                    }
                                    cp2.x = lx;
                                    cp.x = lx;
                                    cp2.y = ly;
                                    ap.y = ly;
                                }
                            }
                        }

                        // The bounds are rebuilt only from handle 0 (top-left) and handle 3
                        // (bottom-right).
                        item.bounds.set(hs[0].point.x, hs[0].point.y, hs[3].point.x, hs[3].point.y);
                    } else if (item.dragPoint != null) {
                        // The offset is measured from the original down point and applied to the
                        // snapshot bounds, so repeated moves do not build up rounding drift. Only
                        // the first pointer is read.
                        float dx = event.getX() - item.dragPoint.x;
                        float dy = event.getY() - item.dragPoint.y;
                        RectF nb = item.bounds;
                        ViewUtils.moveRect(item.dragStartBounds, dx, dy, (int) ov.width(), (int) ov.height(), nb);
                        item.bounds = nb;
                        // After a move, handles 0 and 3 are set to the new corners, matching what
                        // the resize path reads.
                        hs[0].setPosition(nb.left, nb.top);
                        hs[3].setPosition(item.bounds.right, item.bounds.bottom);
                    }
                } else if (dragStart != null) {
                    // min and max normalise the rubber band, so dragging up or left works too.
                    float x1 = Math.min(dragStart.x, event.getX());
                    float x2 = Math.max(dragStart.x, event.getX());
                    float y1 = Math.min(dragStart.y, event.getY());
                    float y2 = Math.max(dragStart.y, event.getY());
                    selectionRect.set(x1, y1, x2, y2);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (activeItem != null) {
                    CropRect item = activeItem;
                    // Ends the drag but keeps the region selected.
                    item.pointerHandles.clear();
                    item.dragPoint = null;
                    item.dragStartBounds = null;
                    item = null;
                    activeItem = item;
                } else if (dragStart != null && event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    selectionRect = null;
                    dragStart = null;
                    invalidate();
                } else if (dragStart != null) {
                    // The final rubber band is clamped to the view before it is checked against
                    // the minimum size.
                    float left = Math.max(Math.min(dragStart.x, event.getX()), 0.0F);
                    float right = Math.min(Math.max(dragStart.x, event.getX()), (float) getWidth());
                    float top = Math.max(Math.min(dragStart.y, event.getY()), 0.0F);
                    float bottom = Math.min(Math.max(dragStart.y, event.getY()), (float) getHeight());
                    selectionRect.set(left, top, right, bottom);
                    if (selectionRect.width() >= settings.minWidth && selectionRect.height() >= settings.minHeight) {
                        int id = nextFreeId();
                        // An id of 0 means the limit was reached or the sheet was shown, so the
                        // rubber band is dropped without creating a region.
                        if (id == 0) {
                            selectionRect = null;
                            dragStart = null;
                            break;
                        }
                        CropRect item0 = new CropRect(new RectF(selectionRect), overlayBounds, settings, id);
                        // A new region is visible from the current time to the end of the
                        // timeline; both values are cast to int.
                        item0.startTime = (int) timeline.getCurrentTime();
                        item0.endTime = (int) timeline.getDuration();
                        cropItems.add(item0);
                        stickerListener.onAdd(item0);
                        setSelectedItem(item0);
                    } else if (selectionRect.width() < touchSlop && selectionRect.height() < touchSlop) {
                        setSelectedItem(null);
                    }

                    selectionRect = null;
                    dragStart = null;
                    invalidate();
                }
                break;
            }
            // The lifted finger stops driving its handle; the other fingers keep theirs.
            case MotionEvent.ACTION_POINTER_UP: {
                if (activeItem != null) {
                    CropRect item = activeItem;
                    int id = event.getPointerId(event.getActionIndex());
                    item.pointerHandles.remove(id);
                }
                break;
            }
            // An extra finger can grab another handle only while a resize is running; during a
            // whole-region move it is ignored.
            case MotionEvent.ACTION_POINTER_DOWN: {
                CropRect item = activeItem;
                if (item != null && item.pointerHandles.size() != 0) {
                    beginItemDrag(event);
                }
                break;
            }
            // Unhandled actions are not consumed and skip the final invalidate.
            default:
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * Selecting the current item again does nothing, so the listener hears nothing. Otherwise the
     * old region is deselected and reported before the new one.
     */
    public final void setSelectedItem(CropRect item) {
        if (selectedItem == item) return;
        if (selectedItem != null) {
            selectedItem.selected = false;
            if (stickerListener != null) stickerListener.onDeselect(selectedItem);
        }
        selectedItem = item;
        if (selectedItem != null) {
            selectedItem.selected = true;
            if (stickerListener != null) stickerListener.onSelect(selectedItem);
        }
        invalidate();
    }

    /**
     * Returns the backing list itself, so changes made through it skip stickerListener and
     * invalidate().
     */
    public List<CropRect> getCropRect() {
        return cropItems;
    }

    /**
     * Returns a copy, so callers cannot change the bounds this view hands to new regions.
     */
    public RectF getOverlayBoundRect() {
        return new RectF(overlayBounds);
    }

    public CropRect getSelectedItem() {
        return selectedItem;
    }

    /**
     * Hiding also turns off touch handling, because onTouchEvent returns false while drawOverlay
     * is false.
     */
    public void setDrawOverlay(boolean b) {
        this.drawOverlay = b;
        invalidate();
    }

    /**
     * Items not in the list are ignored. The active and selected references are cleared so later
     * draws and gestures never touch the removed region. Only onRemove is reported, not
     * onDeselect.
     */
    public final void removeCropItem(CropRect item) {
        if (!cropItems.contains(item)) return;
        cropItems.remove(item);
        if (activeItem == item) activeItem = null;
        if (selectedItem == item) {
            selectedItem = null;
            item.selected = false;
        }
        if (stickerListener != null) stickerListener.onRemove(item);
        invalidate();
    }
}
