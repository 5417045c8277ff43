/*
 * Draws one timeline item as a rounded bar on a horizontal lane and lets the user drag its two end
 * handles to change the item's start and end times. Times map to pixels as x = viewWidth / 2 +
 * time * pixelsPerUnit, and the lane is sized to the whole duration plus one viewWidth, so time 0
 * and the end each get half a width of margin. The owning TimelineView drives the view through
 * onZoomChanged, onItemMoved and onItemResized, which keep pixelsPerUnit, startX, endX and
 * the lane's position in step, and onDraw and onTouchEvent read that state. Drags write straight
 * into the shared TimelineItem, scroll the timeline when a handle nears the lane edges, and notify
 * the activity on release. A static helper opens a popup that snaps the start or end to fixed
 * times.
 */
package com.jalbenex.watermaker.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalbenex.watermaker.RemoverApp;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

import java.util.Vector;

import unnamed.BindingTagErrors;
import unnamed.CursorHandle;
import unnamed.DimenUtils;
import unnamed.LaneInteractionListener;
import unnamed.LaneInteractionListener2;
import unnamed.StickerTimelineItem;
import unnamed.TapGestureListener;
import unnamed.TimeAdjustClickListener;
import unnamed.TimeFormatter;
import unnamed.TimelineItem;
import unnamed.TimelineItemListener;
import unnamed.TimelineRangeListener;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The fields are the state shared by the layout callbacks, drawing and touch handling:
 * pixelsPerUnit and viewWidth set the time-to-pixel mapping, and startX and endX hold the lane
 * edges that drag scrolling tests against.
 */
public class StickerTimelineView extends View
        implements TimelineItemListener, TimelineRangeListener {

    /**
     * Platform touch slop in pixels; it is also the step by which the lane shifts and the timeline
     * scrolls on each move event while a handle is near an edge.
     */
    public final int touchSlop;
    /**
     * Item being shown and edited; drags write its startTime and endTime directly, and onDraw and
     * onTouchEvent do nothing when it is null.
     */
    public TimelineItem stickerItem;
    /**
     * Parent timeline that supplies the duration and current time and receives scroll requests; it
     * must be set before onZoomChanged, the sticker callbacks, a drag or the popup, since all of
     * them dereference it.
     */
    public TimelineView timeline;
    public LaneInteractionListener2 laneListener;

    /**
     * Pixels per time unit from the last zoom; it stays zero until onZoomChanged runs, and the
     * drag code divides by it.
     */
    public float pixelsPerUnit;
    /**
     * Right edge in lane pixels that the drag code tests against to decide when to shift the lane
     * forward; updated by the zoom and sticker callbacks and by each edge shift.
     */
    public float endX;

    public final GestureDetector gestureDetector;
    public final Paint barPaint = new Paint();
    public final CursorHandle leftHandle;
    public final CursorHandle rightHandle;

    /**
     * Handle picked on ACTION_DOWN, null while no drag is in progress; ACTION_MOVE edits times
     * only while it is set.
     */
    public CursorHandle draggedHandle;

    /**
     * Screen width in pixels, read at construction; half of it is the pixel offset of time 0, and
     * onSizeChanged leaves it unchanged.
     */
    public int viewWidth;
    /**
     * Left-edge counterpart of endX, kept in step with it by the same callbacks and edge shifts.
     */
    public float startX;
    /**
     * Reused bar bounds, so onDraw allocates no rectangle; they are emptied at the start of every
     * draw.
     */
    public final RectF barRect;
    public final Paint textPaint;

    public StickerTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint borderPaint = new Paint();
        Paint selectedBorderPaint = new Paint();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        viewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Both handle bitmaps are loaded at a 20 dp size, and the vector is read as left handle at
        // index 0 and right handle at index 1.
        Vector<CursorHandle> handles = CursorHandle.loadHandles(getResources(),
                DimenUtils.dpToPx(getContext(), 20f),
                R.drawable.left_drag,
                R.drawable.right_drag);

        leftHandle = handles.get(0);
        rightHandle = handles.get(1);

        viewWidth = RemoverApp.instance.getResources().getDisplayMetrics().widthPixels;
        barRect = new RectF();
        borderPaint.setColor(Color.parseColor("#4A88FF"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(8f);
        selectedBorderPaint.setColor(Color.RED);
        selectedBorderPaint.setStyle(Paint.Style.STROKE);
        selectedBorderPaint.setStrokeWidth(8f);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#3700B3"));

        //sequence index number drawn on top of each lane
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xCC000000);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(DimenUtils.dpToPx(RemoverApp.instance, 10f));

        gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this, 1));
    }

    /**
     * Same mapping as onDraw and the callbacks use; for example, viewWidth 1080, pixelsPerUnit 0.1
     * and time 5000 give 540 + 500 = 1040.
     */
    public final float timeToX(long time) {
        float newCurrentX = (float) time * pixelsPerUnit;
        return (float) viewWidth / 2 + newCurrentX;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pass the new view width to both handles
        if (leftHandle != null) {
            leftHandle.viewWidth = w;
        }
        if (rightHandle != null) {
            rightHandle.viewWidth = w;
        }
        getWidth();
    }

    @Override
    public final void onZoomChanged(long startTime, long endTime, long endTimeUs, float pixelsPerUnit) {
        // Stores the new scale and recomputes both edges with the timeToX mapping. The lane width
        // is pixelsPerUnit * duration + viewWidth; pixelsPerUnit 0.05, duration 60000 and
        // viewWidth 1080 give 3000 + 1080 = 4080 px. The layout params are replaced only when that
        // width changes, which avoids a relayout on every callback.
        this.pixelsPerUnit = pixelsPerUnit;
        this.endX = (float) viewWidth / 2 + endTime * pixelsPerUnit;
        this.startX = (float) viewWidth / 2 + startTime * pixelsPerUnit;
        int desiredWidth = (int) (pixelsPerUnit * timeline.getDuration()) + viewWidth;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.width != desiredWidth) {
            params.width = desiredWidth;
            setLayoutParams(params);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared first so that, with no item, barRect holds no stale bounds.
        barRect.setEmpty();
        if (stickerItem != null) {
            // These locals shadow the startX and endX fields: the bar is always drawn from the
            // item's own times, not from the drag edges.
            float startX = (float) stickerItem.startTime * pixelsPerUnit + (float) viewWidth / 2;
            float endX = (float) stickerItem.endTime * pixelsPerUnit + (float) viewWidth / 2;
            int drawableWidth = leftHandle.bitmap.getWidth();
            // The bar height equals the handle bitmap height, so the bar and its handles share one
            // row.
            int drawableHeight = leftHandle.bitmap.getHeight();

            // A StickerTimelineItem that is not locked is drawn faded (alpha 150 of 255) and
            // without handles; onTouchEvent uses the inverse test to decide when handles may be
            // dragged.
            boolean isDisabled = stickerItem instanceof StickerTimelineItem && !stickerItem.locked;
            int fillColor = stickerItem.color;
            // The color is reset from the item on every draw, which replaces any alpha left over
            // from a previous faded frame.
            barPaint.setColor(fillColor);
            if (isDisabled) {
                barPaint.setAlpha(150);
            }
            //draw pill
            barRect.set(startX, 0, endX, drawableHeight);
            // The corners use a quarter of the bar height; a 60 px bar gets a 15 px radius.
            float radius = drawableHeight / 4f;
            canvas.drawRoundRect(barRect, radius, radius, barPaint);
            if (!isDisabled) {
                // The handles sit outside the bar: the left bitmap ends at startX and the right
                // one begins at endX.
                canvas.drawBitmap(leftHandle.bitmap, startX - drawableWidth, 0, null);
                canvas.drawBitmap(rightHandle.bitmap, endX, 0, null);
            }

            //draw #index label
            int labelIndex = stickerItem instanceof StickerTimelineItem
                    ? StickerTimelineItem.stickerIndex(((StickerTimelineItem) stickerItem).color)
                    : TimelineItem.indexOf(stickerItem.color);
            if (labelIndex > 0) {
                float padding = DimenUtils.dpToPx(RemoverApp.instance, 6f);
                String label;
                // Faded items show only the bare number. Editable items show "#n" and switch to
                // "#n  start–end" only when that longer text fits inside the bar with padding.
                if (isDisabled) {
                    label = String.valueOf(labelIndex);
                } else {
                    label = BindingTagErrors.prefixedNumber(labelIndex, "#");
                    String tagSpec = BindingTagErrors.concat(label, "  ").append(TimeFormatter.format(stickerItem.startTime)).append("–")
                            .append(TimeFormatter.format(stickerItem.endTime)).toString();
                    if (endX - startX > padding * 2 + textPaint.measureText(tagSpec))
                        label = tagSpec;
                }
                float labelWidth = textPaint.measureText(label);
                // The label is drawn only when it fits inside the bar with padding on both sides;
                // otherwise no text is drawn.
                if (endX - startX > padding * 2 + labelWidth) {
                    // getLeft() is negative when the lane is scrolled left, so -getLeft() +
                    // padding is the first visible pixel; the label sticks to the visible part of
                    // the bar and is pulled back left if it would run past endX - padding.
                    float textX = Math.max(startX + padding, -getLeft() + padding);
                    if (textX + labelWidth > endX - padding) textX = endX - padding - labelWidth;
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    // The baseline centers the text vertically: with height 60, ascent -20 and
                    // descent 5, textY = 30 - (-15) / 2 = 37.5.
                    float textY = drawableHeight / 2f - (fm.ascent + fm.descent) / 2f;
                    canvas.drawText(label, textX, textY, textPaint);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With no item there is nothing to hit, so the event is left for other views.
        if (stickerItem == null) {
            return false;
        }

        // Handles are draggable for any item that is not a StickerTimelineItem and for locked
        // stickers. getAction() is compared unmasked here, so secondary-pointer actions fall to
        // default and return false.
        if (!(stickerItem instanceof StickerTimelineItem) || stickerItem.locked) {
            // Editable item: the handles can be dragged to change start and end time
            gestureDetector.onTouchEvent(event);
            float evtx = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Handle positions are refreshed from the item's times on every press, so they
                    // match the drawn bar even after a zoom or an outside edit.
                    leftHandle.setX(stickerItem.startTime * pixelsPerUnit + (float) viewWidth / 2);
                    rightHandle.setX(stickerItem.endTime * pixelsPerUnit + (float) viewWidth / 2);
                    float tempStartX = leftHandle.x;
                    float tempEndX = rightHandle.x;
                    // The left handle is tested first and wins when both hit areas contain the
                    // touch. Returning false when neither handle is hit lets the press reach views
                    // below.
                    if (leftHandle.hitTest(evtx)) {
                        draggedHandle = leftHandle;
                        draggedHandle.lastTouchX = evtx;
                        return true;
                    } else if (rightHandle.hitTest(evtx)) {
                        draggedHandle = rightHandle;
                        draggedHandle.lastTouchX = evtx;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (draggedHandle != null) {
                        // Moves are relative: distance is measured from the last recorded touch x,
                        // and every branch below resets lastTouchX so the next event starts from
                        // where this one was applied.
                        float distance = evtx - draggedHandle.lastTouchX;
                        float newX = draggedHandle.x + distance;

                        if (draggedHandle == leftHandle) {
                            // Ensure left handle remains within valid range
                            if (newX + leftHandle.width >= rightHandle.x) {
                                invalidate();
                                return true;
                            }
                        }
                        else if (newX <= leftHandle.x + leftHandle.width) {
                            invalidate();
                            return true;
                        }

                        if (draggedHandle == leftHandle) {
                            // When the left handle moves right to within two slops of endX, the
                            // lane shifts left by one slop and the timeline scrolls by the
                            // matching time. The slop is also added to the handle, to lastTouchX
                            // and to startTime, so the handle stays under the finger while the
                            // content moves.
                            if (distance >= 0 && newX >= endX - (touchSlop * 2)) {
                                //near the right edge: shift the lane and scroll the timeline forward
                                layout(getLeft() - touchSlop, getTop(), getRight() - touchSlop, getTop() + getHeight());
                                timeline.scrollByTime(this, (long) ((float) touchSlop / pixelsPerUnit));
                                endX = endX + touchSlop;
                                startX = startX + touchSlop;
                                draggedHandle.setX(draggedHandle.x + touchSlop + distance);
                                draggedHandle.lastTouchX = evtx + touchSlop;
                                stickerItem.startTime = (int) ((touchSlop + distance) / pixelsPerUnit + stickerItem.startTime);
                            } else if (distance <= 0 && newX + leftHandle.width <= startX + (touchSlop * 2)) {
                                //near the left edge: shift the lane and scroll the timeline back
                                int offset = touchSlop;
                                // Clamp example: startTime 10, pixelsPerUnit 1, slop 16 and
                                // distance -4 give 10 - 20 < 0, so offset becomes 10 - 4 = 6, and
                                // startTime becomes 10 - (6 + 4) = 0.
                                if (stickerItem.startTime - (touchSlop - distance) / pixelsPerUnit < 0) {
                                    //over left bound, reset xOffset
                                    offset = (int) (stickerItem.startTime * pixelsPerUnit + distance);
                                }
                                layout(getLeft() + offset, getTop(), getRight() + offset, getTop() + getHeight());
                                timeline.scrollByTime(this, (long) (-(float) offset / pixelsPerUnit));
                                endX = endX - offset;
                                startX = startX - offset;
                                draggedHandle.lastTouchX = evtx - offset;
                                draggedHandle.setX(draggedHandle.x - offset + distance);
                                stickerItem.startTime = (int) (stickerItem.startTime - (offset - distance) / pixelsPerUnit);
                            } else {
                                // Ordinary move: the handle follows the finger and startTime
                                // changes by distance / pixelsPerUnit, truncated to int. For
                                // example, startTime 100, pixelsPerUnit 0.5 and distance -80 give
                                // 100 - 160 < 0, so distance becomes -50 and startTime 0, which
                                // moves the handle exactly to time 0.
                                draggedHandle.lastTouchX = evtx;
                                //check left bound
                                if (stickerItem.startTime + distance / pixelsPerUnit < 0) {
                                    //apply left bound
                                    distance = -stickerItem.startTime * pixelsPerUnit;
                                    stickerItem.startTime = 0;
                                } else {
                                    stickerItem.startTime = (int) (distance / pixelsPerUnit + stickerItem.startTime);
                                }
                                draggedHandle.setX(draggedHandle.x + distance);
                            }
                        } else {
                            // The right handle uses a one-slop threshold on both edges, where the
                            // left handle uses two.
                            if (distance >= 0 && newX >= endX - touchSlop) {
                                //near the right edge: shift the lane and scroll the timeline forward
                                int offset = touchSlop;
                                // Clamp example: duration 1000, endTime 995, pixelsPerUnit 1, slop
                                // 16 and distance 3 give 995 + 19 > 1000, so offset becomes 5 - 3
                                // = 2, and endTime becomes 995 + 5 = 1000.
                                if (stickerItem.endTime + (distance + touchSlop) / pixelsPerUnit > timeline.getDuration()) {
                                    //over right bound, reset xOffset
                                    offset = (int) ((timeline.getDuration() - stickerItem.endTime) * pixelsPerUnit - distance);
                                }
                                layout(getLeft() - offset, getTop(), getRight() - offset, getTop() + getHeight());
                                timeline.scrollByTime(this, (long) ((float) offset / pixelsPerUnit));
                                endX = endX + offset;
                                startX = startX + offset;
                                draggedHandle.setX(draggedHandle.x + offset + distance);
                                draggedHandle.lastTouchX = evtx + offset;
                                stickerItem.endTime = (int) ((offset + distance) / pixelsPerUnit + stickerItem.endTime);
                            } else if (distance <= 0 && newX <= startX + touchSlop) {
                                //near the left edge: shift the lane and scroll the timeline back
                                int offset = touchSlop;
                                // Shifts the lane right by one slop and scrolls the timeline back
                                // by the matching time.
                                layout(getLeft() + offset, getTop(), getRight() + offset, getTop() + getHeight());
                                timeline.scrollByTime(this, (long) (-(float) offset / pixelsPerUnit));
                                endX = endX - offset;
                                startX = startX - offset;
                                draggedHandle.lastTouchX = evtx - offset;
                                draggedHandle.setX(draggedHandle.x - offset + distance);
                                stickerItem.endTime = (int) (stickerItem.endTime - (offset - distance) / pixelsPerUnit);
                            } else {
                                draggedHandle.lastTouchX = evtx;
                                // Right-bound example: duration 10000, endTime 9990, pixelsPerUnit
                                // 0.5 and distance 20 give 9990 + 40 > 10000, so distance becomes
                                // 5 and endTime 10000.
                                if (stickerItem.endTime + distance / pixelsPerUnit > timeline.getDuration()) {
                                    //apply right bound
                                    distance = (timeline.getDuration() - stickerItem.endTime) * pixelsPerUnit;
                                    stickerItem.endTime = (int) timeline.getDuration();
                                } else {
                                    stickerItem.endTime = (int) (distance / pixelsPerUnit + stickerItem.endTime);
                                }
                                draggedHandle.setX(draggedHandle.x + distance);
                            }
                        }
                        // Both the timeline and this lane are redrawn, because both draw from the
                        // item times that just changed.
                        timeline.invalidate();
                        invalidate();
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // Only a release that ends a drag reports. The casts require laneListener to
                    // be a LaneInteractionListener whose owner is a WatermarkRemoverActivity;
                    // otherwise they throw ClassCastException.
                    if (draggedHandle != null) {
                        draggedHandle = null;
                        if (laneListener != null) {
                            WatermarkRemoverActivity activity =
                                    (WatermarkRemoverActivity) ((LaneInteractionListener) laneListener).owner;
                            activity.refreshAreaList();
                            activity.overlayView.invalidate();
                        }
                    }
                    break;
                default:
                    return false;
            }
            return true;
        }
        // Faded stickers: the gesture detector still sees every event, but a press is claimed only
        // within two slops of the bar, so taps elsewhere reach the views below.
        gestureDetector.onTouchEvent(event);
        float evtx = event.getX();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (evtx < timeToX(stickerItem.startTime) - touchSlop * 2 || evtx > timeToX(stickerItem.endTime) + touchSlop * 2) {
                    return false;
                }

                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public final void onSeek(long mediaTime) {
    }

    @Override
    public final void onItemMoved(long startTime, long endTime, long duration) {
        // Recomputes both edges and lays the lane out at left = -(start pixel), which puts the
        // item's start at x = 0 of the parent. For example, viewWidth 1080, startTime 2000 and
        // pixelsPerUnit 0.1 give offset 740 and left -740. The width comes from
        // timeline.getDuration(), not from the duration argument.
        int startXOffset = (int) (startTime * pixelsPerUnit + viewWidth / 2);
        this.endX = (float) viewWidth / 2 + endTime * pixelsPerUnit;
        this.startX = (float) viewWidth / 2 + startTime * pixelsPerUnit;

        int desiredWidth = (int) (pixelsPerUnit * timeline.getDuration()) + viewWidth;
        layout(-startXOffset,
                getTop(),
                -startXOffset + desiredWidth,
                getTop() + getHeight());
    }

    @Override
    public final void onItemResized(boolean resizeLeft, long startTime, long endTime, long duration) {
        // Same placement and width as onItemMoved; resizeLeft and duration do not affect the
        // result.
        int startXOffset = (int) (viewWidth / 2 + startTime * pixelsPerUnit);
        this.endX = endTime * pixelsPerUnit + (float) viewWidth / 2;
        this.startX = (float) viewWidth / 2 + startTime * pixelsPerUnit;
        int desiredWidth = (int) (pixelsPerUnit * timeline.getDuration()) + viewWidth;
        layout(-startXOffset,
                getTop(),
                -startXOffset + desiredWidth,
                getTop() + getHeight());
    }

    public TimelineItem getStickerItem() {
        return stickerItem;
    }

    /**
     * Builds and shows a popup whose three rows snap the item's start (isStart) or end to the
     * video boundary, the video middle or the playhead. TimeAdjustClickListener gets those times
     * and the popup. Each row is enabled only when choosing it would change the time while keeping
     * it on the correct side of the other edge.
     */
    public static void showTimeActionPopup(StickerTimelineView view, boolean isStart) {
        PopupWindow popup = new PopupWindow(view.getContext());
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View popup_view = inflater.inflate(R.layout.sticker_time_action_pop, null);
        popup.setContentView(popup_view);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        long videoT = view.timeline.getDuration();
        // The middle is integer half of the duration, so an odd duration rounds down.
        long videoH = videoT / 2;
        long currT = view.timeline.getCurrentTime();

        TextView popup_header_label = popup_view.findViewById(R.id.header_label);
        TextView popup_header_time = popup_view.findViewById(R.id.header_time);
        TextView option_label_adjust = popup_view.findViewById(R.id.option_label_adjust);
        TextView option_time_adjust = popup_view.findViewById(R.id.option_time_adjust);
        TextView option_time_middle = popup_view.findViewById(R.id.option_time_middle);
        TextView option_time_playhead = popup_view.findViewById(R.id.option_time_playhead);

        // Same color-derived number as the bar label; the "#n · " prefix is added to the header
        // only when it is positive.
        int tagNumber = view.stickerItem instanceof StickerTimelineItem
                ? StickerTimelineItem.stickerIndex(((StickerTimelineItem) view.stickerItem).color)
                : TimelineItem.indexOf(view.stickerItem.color);
        String baseLabel = view.getResources().getString(isStart ? R.string.starts_at : R.string.ends_at);
        String headLabel = tagNumber > 0 ? "#" + tagNumber + " · " + baseLabel : baseLabel;
        popup_header_label.setText(headLabel);
        popup_header_time.setText(TimeFormatter.format(isStart ? view.stickerItem.startTime : view.stickerItem.endTime));
        popup_header_time.setTextColor(view.stickerItem.color);
        option_label_adjust.setText(isStart ? R.string.option_video_start : R.string.option_video_end);
        option_time_adjust.setText(TimeFormatter.format(isStart ? 0L : videoT));
        option_time_middle.setText(TimeFormatter.format(videoH));
        option_time_playhead.setText(TimeFormatter.format(currT));

        long st = view.stickerItem.startTime, et = view.stickerItem.endTime;
        // For the start, the middle is offered only if it lies before the end and differs from the
        // current start; duration 10000, start 0 and end 4000 leave the middle row disabled. The
        // playhead row follows the same rule, and the end rows mirror it against the start.
        boolean showAdjust = isStart ? (st != 0) : (et != videoT);
        boolean showMiddle = isStart
                ? (et > videoH && st != videoH)
                : (st < videoH && et != videoH);
        boolean showPlayhead = isStart
                ? (currT < et && st != currT)
                : (currT > st && et != currT);

        TimeAdjustClickListener listener =
                new TimeAdjustClickListener(view, isStart, videoH, videoT, currT, popup);
        setRowEnabled(popup_view.findViewById(R.id.row_adjust), showAdjust, listener);
        setRowEnabled(popup_view.findViewById(R.id.row_middle), showMiddle, listener);
        setRowEnabled(popup_view.findViewById(R.id.row_playhead), showPlayhead, listener);

        // Horizontal anchor in parent coordinates: the edge's lane pixel plus the lane's left
        // offset.
        int startX = (int) (view.timeToX(isStart ? view.stickerItem.startTime : view.stickerItem.endTime) + (float) view.getLeft());
        int width = view.viewWidth;
        int[] position = new int[2];
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown, which the
        // placement below needs.
        popup_view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = popup_view.getMeasuredHeight();
        int itemWidth = popup_view.getMeasuredWidth();
        // A start popup sits to the left of the anchor when there is room; an end popup sits to
        // its right when there is room. With width 1080 and itemWidth 400, an end anchor at 900
        // has only 180 px to its right, so the popup starts at 500.
        if (isStart) {
            if (startX > itemWidth) {
                position[0] = startX - itemWidth;
            } else {
                position[0] = startX;
            }
        } else {
            if (width - startX > itemWidth) {
                position[0] = startX;
            } else {
                position[0] = startX - itemWidth;
            }
        }
        // Clamping keeps the whole popup on screen horizontally, and the popup sits just above the
        // lane, or at the top edge if there is no room above.
        position[0] = Math.max(0, Math.min(position[0], width - itemWidth));
        position[1] = Math.max(0, screenLocation[1] - height);

        popup.showAtLocation(view, Gravity.TOP | Gravity.START, position[0], position[1]);
        // Dimming is applied after showAtLocation, because the popup's root view and its
        // WindowManager.LayoutParams exist only once the window is shown.
        View container = popup.getContentView().getRootView();
        Context context = popup.getContentView().getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.6f;
        windowManager.updateViewLayout(container, p);
    }

    // ── Row enable helper: dims disabled rows, attaches the listener to enabled ones ──
    public static void setRowEnabled(View row, boolean enabled, TimeAdjustClickListener listener) {
        // Rows are freshly inflated for each popup, so a disabled row carries no earlier listener
        // and, being disabled, fires no clicks.
        row.setEnabled(enabled);
        row.setAlpha(enabled ? 1f : 0.35f);
        if (enabled) row.setOnClickListener(listener);
    }

    public void setLaneInteractionListener(LaneInteractionListener2 l) { this.laneListener = l; }
    public void setTimelineView(TimelineView v) { this.timeline = v; }
    /**
     * Setting the item repaints at once; handle positions are refreshed from its times on the next
     * press.
     */
    public void setStickerItem(TimelineItem item) { this.stickerItem = item; invalidate(); }
}
