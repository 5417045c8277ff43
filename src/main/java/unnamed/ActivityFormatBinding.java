/*
 * Holds the views of activity_video_format as final fields that a subclass passes in from the
 * inflated layout. This class looks up no views itself.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ad.topon.view.BannerContainerView;

/** The views of activity_video_format as the format screen reads them; ActivityVideoFormatBinding finds them. */
public abstract class ActivityFormatBinding extends BaseDataBinding {
    public final BannerContainerView adContainer;
    public final TextView timeText;
    public final TextView durationText;
    /**
     * backButton is typed as a FrameLayout here, where the remover binding types its back button
     * as an ImageView.
     */
    public final FrameLayout backButton;
    public final ImageView playButton;
    public final PlayerView playerView;
    public final RecyclerView formatList;
    public final ConstraintLayout rootLayout;
    public final AppCompatSeekBar seekBar;
    public final Toolbar toolbar;

    /**
     * timeText and durationText are adjacent TextView parameters, so passing them swapped still
     * compiles and shows each text in the other's place. rootLayout, seekBar and toolbar come
     * last, after the list, which is not the field order.
     */
    protected ActivityFormatBinding(View root, BannerContainerView adContainer, TextView timeText,
            TextView durationText, FrameLayout backButton, ImageView playButton, PlayerView playerView,
            RecyclerView formatList, ConstraintLayout rootLayout, AppCompatSeekBar seekBar, Toolbar toolbar) {
        super(root);
        this.adContainer = adContainer;
        this.timeText = timeText;
        this.durationText = durationText;
        this.backButton = backButton;
        this.playButton = playButton;
        this.playerView = playerView;
        this.formatList = formatList;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
    }
}
