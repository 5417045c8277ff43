/*
 * Finds the views of activity_text_watermaker and keeps them as typed fields. The static block
 * numbers sixteen ids by their place in an array, so slot i + 1 holds ids[i]. The private
 * constructor reads the array that mapBindings fills at those same indexes and takes index 0 as
 * the root ConstraintLayout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ui.timeline.TimelineView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_text_watermaker, as the add screen names it (the mapper creates ActivityTextWatermakerBinding). */
public class ActivityWatermarkAddBinding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The order of this array is the slot order. Inserting an id anywhere but at the end
        // shifts every later slot, and the casts in the constructor must shift with it. For
        // example, R.id.playButton is at index 13, so it gets slot 14 and is read as v[14].
        int[] ids = {R.id.toolbar, R.id.playerView, R.id.timeline, R.id.durationText, R.id.currentTimeText,
                R.id.deleteHint, R.id.deleteIndicator, R.id.deleteBar, R.id.exportButton, R.id.addButton,
                R.id.undoButton, R.id.redoButton, R.id.stickerButton, R.id.playButton, R.id.seekBar,
                R.id.textEditPanel};
        for (int i = 0; i < ids.length; i++) {
            viewsWithIds.put(ids[i], i + 1);
        }
    }

    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final PlayerView playerView;
    public final TimelineView timeline;
    public final TextView durationText;
    public final TextView currentTimeText;
    public final TextView deleteHint;
    public final View deleteIndicator;
    public final View deleteBar;
    public final View exportButton;
    public final View addButton;
    public final View undoButton;
    public final View redoButton;
    public final View stickerButton;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final FrameLayout textEditPanel;

    protected ActivityWatermarkAddBinding(View root) {
        // 17 is the sixteen ids plus index 0, which the private constructor reads as the root.
        this(root, mapBindings(root, 17, viewsWithIds));
    }

    private ActivityWatermarkAddBinding(View rootView, Object[] v) {
        super(rootView);
        // Index 0 has no id in the table. Whatever mapBindings leaves there must be a
        // ConstraintLayout, or this cast throws ClassCastException.
        root = (ConstraintLayout) v[0];
        toolbar = (Toolbar) v[1];
        playerView = (PlayerView) v[2];
        timeline = (TimelineView) v[3];
        durationText = (TextView) v[4];
        currentTimeText = (TextView) v[5];
        deleteHint = (TextView) v[6];
        deleteIndicator = (View) v[7];
        deleteBar = (View) v[8];
        exportButton = (View) v[9];
        addButton = (View) v[10];
        undoButton = (View) v[11];
        redoButton = (View) v[12];
        stickerButton = (View) v[13];
        playButton = (ImageView) v[14];
        seekBar = (SeekBar) v[15];
        textEditPanel = (FrameLayout) v[16];
    }
}
