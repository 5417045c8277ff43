/*
 * Holds the views of activity_video_flip, cast from an array that a subclass supplies. Unlike most
 * bindings here, slot 0 is read, and it is read as the root ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

/** The views of activity_video_flip as the flip screen reads them; ActivityVideoFlipBinding finds them. */
public abstract class ActivityFlipBinding extends BaseDataBinding {
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final PlayerView playerView;
    public final ImageView playButton;
    public final TextView currentTimeText;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final TextView flipButton;
    public final View exportButton;

    /**
     * The array needs slots 0 to 8. Whatever is in slot 0 must be a ConstraintLayout, or the cast
     * throws ClassCastException.
     */
    protected ActivityFlipBinding(View root, Object[] v) {
        super(root);
        rootLayout = (ConstraintLayout) v[0];
        toolbar = (Toolbar) v[1];
        playerView = (PlayerView) v[2];
        playButton = (ImageView) v[3];
        currentTimeText = (TextView) v[4];
        seekBar = (SeekBar) v[5];
        durationText = (TextView) v[6];
        flipButton = (TextView) v[7];
        exportButton = (View) v[8];
    }
}
