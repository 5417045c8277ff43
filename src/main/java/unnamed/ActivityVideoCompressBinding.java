/*
 * Finds the views of activity_video_compress from the root view. Its eleven ids get slots 1 to 11
 * in viewsWithIds, and the private constructor casts each slot into a final field. It also reads
 * slot 0, which has no id entry, as the container.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import video.watermaker.remover.logo.videowatermark.R;

/** The views of activity_video_compress. */
public class ActivityVideoCompressBinding extends BaseDataBinding {
    /**
     * Indices run from 1 to 11 in the same order as the casts in the constructor. A new view needs
     * a new index here, a larger slot count in the constructor below, and a cast of its slot.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.playerView, 2);
        viewsWithIds.put(R.id.ivPlay, 3);
        viewsWithIds.put(R.id.tvCurrentTime, 4);
        viewsWithIds.put(R.id.seekBar, 5);
        viewsWithIds.put(R.id.tvDuration, 6);
        viewsWithIds.put(R.id.tvResolution, 7);
        viewsWithIds.put(R.id.tvOriginalSize, 8);
        viewsWithIds.put(R.id.tvScale, 9);
        viewsWithIds.put(R.id.tvCompressedSize, 10);
        viewsWithIds.put(R.id.btnCompress, 11);
    }

    public final ConstraintLayout container;
    public final Toolbar toolbar;
    public final PlayerView playerView;
    public final ImageView ivPlay;
    public final TextView tvCurrentTime;
    public final SeekBar seekBar;
    public final TextView tvDuration;
    public final TextView tvResolution;
    public final TextView tvOriginalSize;
    public final TextView tvScale;
    public final TextView tvCompressedSize;
    public final View btnCompress;

    public ActivityVideoCompressBinding(View root) {
        // 12 is the highest index, 11, plus one. Slot 0 is left out of viewsWithIds but is still
        // read below.
        this(root, mapBindings(root, 12, viewsWithIds));
    }

    private ActivityVideoCompressBinding(View root, Object[] v) {
        super(root);
        // container is the only field without an entry in viewsWithIds. Whatever mapBindings puts
        // in slot 0 must be a ConstraintLayout, or this cast throws.
        container = (ConstraintLayout) v[0];
        toolbar = (Toolbar) v[1];
        playerView = (PlayerView) v[2];
        ivPlay = (ImageView) v[3];
        tvCurrentTime = (TextView) v[4];
        seekBar = (SeekBar) v[5];
        tvDuration = (TextView) v[6];
        tvResolution = (TextView) v[7];
        tvOriginalSize = (TextView) v[8];
        tvScale = (TextView) v[9];
        tvCompressedSize = (TextView) v[10];
        btnCompress = (View) v[11];
    }
}
