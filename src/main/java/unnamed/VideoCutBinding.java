/*
 * Holds the cut screen's seventeen views, taken from an array in a fixed order: index 0 is the
 * root layout and index 16 is the banner ad container. A subclass passes the array in. Each slot
 * is cast to its field's type, so a view in the wrong place throws a ClassCastException when the
 * binding is built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ad.topon.view.BannerContainerView;
import com.jalbenex.watermaker.ui.timeline.TrimView;

/** The views of activity_video_cut as the cut screen reads them; ActivityVideoCutBinding finds them. */
public abstract class VideoCutBinding extends BaseDataBinding {
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final PlayerView playerView;
    public final TextView positionText;
    public final TrimView trimView;
    public final TextView setStartButton;
    public final TextView startText;
    public final TextView durationText;
    public final TextView endText;
    public final TextView setEndButton;
    public final TextView rewindButton;
    public final ImageView playButton;
    public final TextView forwardButton;
    public final TextView totalText;
    public final View exportButton;
    public final TextView exportLabel;
    public final BannerContainerView adContainer;

    /**
     * The array must hold at least 17 entries in the order below. A shorter array throws
     * ArrayIndexOutOfBoundsException, and a null entry leaves that field null.
     */
    protected VideoCutBinding(View root, Object[] views) {
        super(root);
        rootLayout = (ConstraintLayout) views[0];
        toolbar = (Toolbar) views[1];
        playerView = (PlayerView) views[2];
        positionText = (TextView) views[3];
        trimView = (TrimView) views[4];
        setStartButton = (TextView) views[5];
        startText = (TextView) views[6];
        durationText = (TextView) views[7];
        endText = (TextView) views[8];
        setEndButton = (TextView) views[9];
        rewindButton = (TextView) views[10];
        playButton = (ImageView) views[11];
        forwardButton = (TextView) views[12];
        totalText = (TextView) views[13];
        // This slot is read as a plain View, so any view type fits it.
        exportButton = (View) views[14];
        exportLabel = (TextView) views[15];
        adContainer = (BannerContainerView) views[16];
    }
}
