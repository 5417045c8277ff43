/*
 * Finds the eight views of the activity_finish layout that have ids from the root view.
 * viewsWithIds maps each id to a slot from 1 to 8, mapBindings fills an array with that many slots
 * plus one, and the private constructor casts each slot into a final field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ad.topon.view.NativeRenderView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_finish. */
public class ActivityFinishBinding extends BaseDataBinding {
    /**
     * Each number here is the slot that the constructor reads for that view. To add a view, give
     * it the next index, raise the slot count passed to mapBindings, and cast the new slot.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.actionButton, 2);
        viewsWithIds.put(R.id.playButton, 3);
        viewsWithIds.put(R.id.seekBar, 4);
        viewsWithIds.put(R.id.playerView, 5);
        viewsWithIds.put(R.id.currentTimeText, 6);
        viewsWithIds.put(R.id.durationText, 7);
        viewsWithIds.put(R.id.nativeAdView, 8);
    }

    public final Toolbar toolbar;
    public final ImageView actionButton;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final PlayerView playerView;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final NativeRenderView nativeAdView;

    public ActivityFinishBinding(View root) {
        // 9 is the highest index, 8, plus one. Slot 0 is not mapped and not read.
        this(root, mapBindings(root, 9, viewsWithIds));
    }

    private ActivityFinishBinding(View root, Object[] views) {
        super(root);
        toolbar = (Toolbar) views[1];
        actionButton = (ImageView) views[2];
        playButton = (ImageView) views[3];
        seekBar = (SeekBar) views[4];
        playerView = (PlayerView) views[5];
        currentTimeText = (TextView) views[6];
        durationText = (TextView) views[7];
        nativeAdView = (NativeRenderView) views[8];
    }
}
