package unnamed;

import com.jalbenex.watermaker.ui.VideoCutActivity;

/**
 * The timeline's range listener. Kind 11 (cut screen): a dragged handle gives the new range, which
 * becomes the screen's startMs/endMs; the labels follow and the preview shows the edge being moved.
 */
public final class BarSeekCallback implements OnBarSeekListener {
    public final Object owner;
    public final int kind;

    public BarSeekCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onSeek(long start, long end) {
        if (kind != 11) {
            return;
        }
        VideoCutActivity activity = (VideoCutActivity) owner;
        activity.startMs = start;
        activity.endMs = end;
        activity.clampRange();
        activity.updateTrimmed();
        activity.updateUi();
        long target = activity.startHandleActive ? activity.startMs : Math.max(activity.startMs, activity.endMs - 1L);
        activity.player.seekTo(target);
        activity.seekTo(target);
    }

    // The same callback as TimelineView names it.
    public void onBarSeekChanged(long start, long end) {
        onSeek(start, end);
    }
}
