/*
 * Serves as a single gesture listener for several views, with mode choosing the behaviour. Mode 0
 * handles a double tap that removes an overlay item. Mode 1 handles a single tap that selects a
 * timeline item or opens a time popup. Modes 2 and 3 turn a tap position into a clamped seek. Each
 * branch casts view, so mode must match the view's real type. Any other mode falls back to the
 * base listener.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalbenex.watermaker.ui.VideoCutActivity;
import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.timeline.StickerTimelineView;
import com.jalbenex.watermaker.ui.timeline.TimelineView;
import com.jalbenex.watermaker.ui.timeline.TrimView;
import com.jalbenex.watermaker.ui.widget.overlay.DynamicOverlayView;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final int mode;
    public final View view;

    public TapGestureListener(View view, int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        switch (mode) {
            case 0: {
                DynamicOverlayView v = (DynamicOverlayView)view;
                // The loop runs from last to first, so when rectangles overlap the item latest in
                // the list wins. Only items in the current time range are hit-tested.
                for(int i = v.cropItems.size()-1; i >= 0; --i) {
                    CropRect item = (CropRect)v.cropItems.get(i);
                    if(v.isInTimeRange(item)) {
                        float x = event.getX();
                        float y = event.getY();
                        if(item.bounds.contains(x, y)) {
                            // The drag start point and a copy of the rectangle are recorded before
                            // the item is removed.
                            item.dragPoint = new PointF(x, y);
                            item.dragStartBounds = new RectF(item.bounds);
                            v.removeCropItem(item);
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return super.onDoubleTap(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        boolean handled = false;
        switch (mode) {
            case 1: {
                StickerTimelineView v = (StickerTimelineView)view;
                if (v.stickerItem != null) {
                    // Locked items and non-CropRect items fall through to the handle hit test
                    // instead.
                    if (v.stickerItem instanceof CropRect && !v.stickerItem.locked) {
                        float pressedX = event.getX();
                        float startX = v.timeToX(v.stickerItem.startTime);
                        float endX = v.timeToX(v.stickerItem.endTime);
                        // A tap counts if it lands within two slops of the item's span; with a
                        // slop of 8, startX 100 and endX 300, that is 84 to 316.
                        if (!(pressedX >= startX - v.touchSlop * 2) || !(pressedX <= endX + v.touchSlop * 2))
                            return handled;
                        if (v.laneListener == null)
                            return handled;
                        LaneInteractionListener callback = (LaneInteractionListener) v.laneListener;
                        if (v.stickerItem instanceof CropRect)
                            ((WatermarkRemoverActivity) callback.owner).overlayView.setSelectedItem((CropRect) v.stickerItem);
                    } else {
                        // The handles are moved to the item's current times before the hit test,
                        // so isTouchOn checks fresh positions.
                        v.leftHandle.setX(v.timeToX(v.stickerItem.startTime));
                        v.rightHandle.setX(v.timeToX(v.stickerItem.endTime));
                        if (v.leftHandle.isTouchOn(event.getX()))
                            StickerTimelineView.showTimeActionPopup(v, true);
                        else if (v.rightHandle.isTouchOn(event.getX()))
                            StickerTimelineView.showTimeActionPopup(v, false);
                        else
                            return handled;
                    }
                    // This is reached only after a selection attempt or after a popup is shown;
                    // every other path returns false.
                    handled = true;
                }
                return handled;
            }
            case 2: {
                TimelineView v = (TimelineView)view;
                if (v.barSeekListener != null) {
                    // The x fraction scales the duration: x 540 of width 1080 with duration 10000
                    // gives 5000. The result is truncated to int and then widened.
                    long time = (int) ((event.getX() / v.getWidth()) * v.duration);
                    VideoCutActivity a = ((VideoCutActivity) ((BarSeekCallback) v.barSeekListener).owner);
                    a.player.setPlaying(false);
                    // Playback is paused first, then the time is clamped into [startMs, endMs]
                    // before both the player and the activity seek.
                    time = Math.max(a.startMs, Math.min(time, a.endMs));
                    a.player.seekTo(time);
                    a.seekTo(time);
                }
            }
            // The case 2 block falls through to here, so it returns false even after seeking.
            return false;
            case 3: {
                TrimView v = (TrimView)view;
                int padding = v.handlePadding;
                if (v.barSeekListener != null) {
                    // Padding on both sides is excluded, with a floor of 1 to avoid dividing by
                    // zero. With width 1000, padding 50 and x 500, t = 450/900 = 0.5.
                    float seekWidth = Math.max(1.0F, v.getWidth() - 2 * padding);
                    float t = Math.max(0.0F, Math.min(1.0F, (event.getX() - padding) / seekWidth));
                    long time = (long) (t * v.getDuration());
                    VideoCutActivity a = ((VideoCutActivity) ((BarSeekCallback) v.barSeekListener).owner);
                    a.player.setPlaying(false);
                    time = Math.max(a.startMs, Math.min(time, a.endMs));
                    a.player.seekTo(time);
                    a.seekTo(time);
                }
                // True whether or not a listener was present.
                handled = true;
                return handled;
            }
        }
        return super.onSingleTapConfirmed(event);
    }
}
