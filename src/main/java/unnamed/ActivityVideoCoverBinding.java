/*
 * Builds the binding of activity_video_cover, either from a root view that already exists or by
 * inflating the layout itself. Seven views that have ids get slots 1 to 7 and are cast into final
 * fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ui.widget.FrameTimelineView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_video_cover (no mapper case: the screen inflates it through inflate()). */
public class ActivityVideoCoverBinding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.playerView, 1);
        viewsWithIds.put(R.id.playPauseButton, 2);
        viewsWithIds.put(R.id.currentTimeText, 3);
        viewsWithIds.put(R.id.durationText, 4);
        viewsWithIds.put(R.id.timelineView, 5);
        viewsWithIds.put(R.id.selectVideoButton, 6);
        viewsWithIds.put(R.id.startButton, 7);
    }

    public final PlayerView playerView;
    public final ImageView playPauseButton;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final FrameTimelineView timelineView;
    public final View selectVideoButton;
    public final View startButton;

    /**
     * The layout is inflated with no parent and attachToRoot set to false. The root's layout_
     * attributes therefore get no container to apply to, and the caller must attach the root view
     * itself.
     */
    public static ActivityVideoCoverBinding inflate(LayoutInflater inflater) {
        return new ActivityVideoCoverBinding(inflater.inflate(R.layout.activity_video_cover, null, false));
    }

    public ActivityVideoCoverBinding(View root) {
        // Eight slots cover indices 0 to 7. Slot 0 is not mapped and not read.
        this(root, mapBindings(root, 8, viewsWithIds));
    }

    private ActivityVideoCoverBinding(View root, Object[] views) {
        super(root);
        playerView = (PlayerView) views[1];
        playPauseButton = (ImageView) views[2];
        currentTimeText = (TextView) views[3];
        durationText = (TextView) views[4];
        // The layout's timelineView must be a FrameTimelineView, or this cast throws
        // ClassCastException.
        timelineView = (FrameTimelineView) views[5];
        selectVideoButton = (View) views[6];
        startButton = (View) views[7];
    }
}
