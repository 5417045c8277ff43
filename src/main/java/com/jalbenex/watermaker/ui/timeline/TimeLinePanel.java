/*
 * Lays out a timeline view and a fixed set of sticker rows found among its children, and draws a
 * vertical indicator line through its horizontal center on top of them. Overlay events give each
 * newly shown overlay to the first empty row and free that row when the overlay is released. The
 * indicator line and the timeline's middle cursor are switched together, so only one of them
 * shows. The child lists are built in onFinishInflate, so any method that walks the rows needs
 * inflation to have finished.
 */
package com.jalbenex.watermaker.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalbenex.watermaker.RemoverApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.LaneInteractionListener2;
import unnamed.OverlayItem;
import unnamed.OverlayListener;

public class TimeLinePanel extends LinearLayout implements OverlayListener {

    /**
     * The rows act as a pool in which a row with a null sticker item is free; the list stays null
     * until onFinishInflate runs.
     */
    public List<StickerTimelineView> stickerViews;

    private Paint linePaint;

    private TimelineView timelineView;

    private final int lineInset = DimenUtils.dpToPx(RemoverApp.getInstance(), 4);

    private boolean drawIndicator;


    public TimeLinePanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    private void initPaint() {
        setWillNotDraw(false);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#3E80FF"));
        linePaint.setStyle(Paint.Style.STROKE);
        // Paint stroke width is in pixels, not dp.
        linePaint.setStrokeWidth(8);
        linePaint.setAntiAlias(true);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the line above them.
        super.dispatchDraw(canvas);
        if (drawIndicator) {
            canvas.drawLine(getWidth() / 2f, lineInset, getWidth() / 2f, getHeight() - lineInset, linePaint);
        }
    }


    @Override
    public void onStickerSelected(OverlayItem overlayItem) {

    }

    @Override
    public void onStickerReleased(OverlayItem overlayItem) {
        boolean anySelected = false;
        for (StickerTimelineView stickerView : stickerViews) {
            // Rows are matched by identity, and every row holding this item is cleared.
            if (stickerView.getStickerItem() == overlayItem) {
                stickerView.setStickerItem(null);
                stickerView.setVisibility(INVISIBLE);
            }
            // This is checked after the clearing, so the released row does not count. For example,
            // with rows holding A and B, releasing A clears row 0 while row 1 still holds B, so
            // the line stays and the cursor stays hidden.
            if (!anySelected && stickerView.getStickerItem() != null) {
                anySelected = true;
            }
        }
        // The line shows while any row is in use, and the cursor shows when all rows are free.
        if (anySelected) {
            drawIndicator = true;
            timelineView.setMiddleCursorVisible(false);
        } else {
            drawIndicator = false;
            timelineView.setMiddleCursorVisible(true);
        }
        invalidate();
    }


    @Override
    public void onStickerDeselected(OverlayItem overlayItem) {
    }

    @Override
    public void onStickerShown(OverlayItem overlayItem) {
        for (StickerTimelineView stickerView : stickerViews) {
            // Only the first free row takes the overlay; if every row is busy, nothing changes.
            if (stickerView.getStickerItem() == null) {
                stickerView.setStickerItem(overlayItem);
                stickerView.setVisibility(VISIBLE);
                drawIndicator = true;
                timelineView.setMiddleCursorVisible(false);
                invalidate();
                break;
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stickerViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // A TimelineView child is required because it is used unconditionally below; if there
            // are several, the last one wins.
            if (getChildAt(i) instanceof TimelineView) {
                timelineView = (TimelineView) getChildAt(i);
            } else if (getChildAt(i) instanceof StickerTimelineView) {
                stickerViews.add((StickerTimelineView) getChildAt(i));
            }
        }

        // setup the listener setup
        for (StickerTimelineView stickerView : stickerViews) {
            // Each row is registered as a track and a zoom listener of the timeline, and each side
            // gets a reference to the other.
            timelineView.timelineTracks.add(stickerView);
            timelineView.zoomListeners.add(stickerView);
            stickerView.setTimelineView(timelineView);
            timelineView.setStickerTimelineView(stickerView);
        }

        timelineView.setTimelinePanel(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }


    /**
     * Gives every row the listener that hears its handle drags.
     */
    public void setLaneInteractionListener(LaneInteractionListener2 listener) {
        // stickerViews is null until inflation finishes, so this must be called after that.
        for (StickerTimelineView stickerView : stickerViews) {
            stickerView.setLaneInteractionListener(listener);
        }
    }

    /**
     * Changes only the line; the middle cursor is left as it is.
     */
    public void setDrawIndicator(boolean state) {
        drawIndicator = state;
        invalidate();
    }
}
