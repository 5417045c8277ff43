/*
 * Finds the views of the activity_video_md5 layout and keeps them as typed fields. inflate()
 * inflates the layout without a parent. The public constructor has mapBindings fill a ten-entry
 * array by the id table, and the private constructor casts each slot to its field's type.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.PlayerView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_video_md5 (no mapper case: the screen inflates it through inflate()). */
public class ActivityVideoMd5Binding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.playerView, 2);
        viewsWithIds.put(R.id.btnPlay, 3);
        viewsWithIds.put(R.id.tvCurrentTime, 4);
        viewsWithIds.put(R.id.tvDuration, 5);
        viewsWithIds.put(R.id.tvSourcePath, 6);
        viewsWithIds.put(R.id.tvTargetPath, 7);
        viewsWithIds.put(R.id.btnCopy, 8);
        viewsWithIds.put(R.id.btnNext, 9);
    }

    public final Toolbar toolbar;
    public final PlayerView playerView;
    public final ImageView btnPlay;
    public final TextView tvCurrentTime;
    public final TextView tvDuration;
    public final TextView tvSourcePath;
    public final TextView tvTargetPath;
    public final View btnCopy;
    public final View btnNext;

    /**
     * Inflating with a null parent and attachToRoot false leaves the caller to attach the returned
     * root, for example through setContentView.
     */
    public static ActivityVideoMd5Binding inflate(LayoutInflater inflater) {
        return new ActivityVideoMd5Binding(inflater.inflate(R.layout.activity_video_md5, null, false));
    }

    public ActivityVideoMd5Binding(View root) {
        // Size 10 covers slots 1 to 9; index 0 is never read by the private constructor.
        this(root, mapBindings(root, 10, viewsWithIds));
    }

    private ActivityVideoMd5Binding(View root, Object[] views) {
        super(root);
        // Each cast throws ClassCastException if the view behind that slot's id is of another
        // type. btnCopy and btnNext are cast only to View, so any view type fits there.
        toolbar = (Toolbar) views[1];
        playerView = (PlayerView) views[2];
        btnPlay = (ImageView) views[3];
        tvCurrentTime = (TextView) views[4];
        tvDuration = (TextView) views[5];
        tvSourcePath = (TextView) views[6];
        tvTargetPath = (TextView) views[7];
        btnCopy = (View) views[8];
        btnNext = (View) views[9];
    }
}
