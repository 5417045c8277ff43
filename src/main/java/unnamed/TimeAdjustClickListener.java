/*
 * Handles a tap on one row of the popup that moves a lane item's start or end. The row's id picks
 * the new time, which is written into the view's stickerItem. The popup then closes and the lane
 * and its timeline are redrawn; on the remover screen the area list and overlay are redrawn too.
 * Middle, duration and playhead times are fixed when the listener is built, so the playhead row
 * uses the playhead as it was when the popup opened.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.timeline.StickerTimelineView;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * A row of a lane's "starts at / ends at" popup: sets the item's start (or end) to the video's start
 * (end), its middle or the playhead, closes the popup and redraws.
 */
public final class TimeAdjustClickListener implements View.OnClickListener {
    public final StickerTimelineView view;
    public final boolean isStart;
    public final long middleTime;
    public final long durationTime;
    public final long playheadTime;
    public final PopupWindow popup;

    public TimeAdjustClickListener(StickerTimelineView view, boolean isStart, long middleTime, long durationTime,
            long playheadTime, PopupWindow popup) {
        this.view = view;
        this.isStart = isStart;
        this.middleTime = middleTime;
        this.durationTime = durationTime;
        this.playheadTime = playheadTime;
        this.popup = popup;
    }

    @Override
    public void onClick(View row) {
        // The item is read at tap time. When it is null no time is written, but the popup still
        // closes and the views still redraw.
        TimelineItem item = view.stickerItem;
        long time;
        int id = row.getId();
        if (id == R.id.row_middle) {
            time = middleTime;
        } else if (id == R.id.row_playhead) {
            time = playheadTime;
        } else {
            // Any other row id is taken as the video's own edge: 0 for a start, durationTime for
            // an end.
            time = isStart ? 0L : durationTime;
        }
        if (item != null) {
            if (isStart) {
                // The long is cast to int because TimelineItem keeps its times as int
                // milliseconds.
                item.startTime = (int) time;
            } else {
                item.endTime = (int) time;
            }
        }
        popup.dismiss();
        view.invalidate();
        if (view.timeline != null) {
            view.timeline.invalidate();
        }
        // The area list is refreshed only when the lane's listener is a LaneInteractionListener
        // owned by the remover activity. Other owners get just the redraws above.
        if (view.laneListener instanceof LaneInteractionListener
                && ((LaneInteractionListener) view.laneListener).owner instanceof WatermarkRemoverActivity) {
            WatermarkRemoverActivity activity = (WatermarkRemoverActivity) ((LaneInteractionListener) view.laneListener).owner;
            activity.refreshAreaList();
            activity.overlayView.invalidate();
        }
    }
}
