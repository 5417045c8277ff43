/*
 * Holds the remover screen's views as final fields that a subclass passes in through the
 * constructor. This class looks up no views itself, so each view must be found in the inflated
 * root by the caller and handed over once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ad.topon.view.BannerContainerView;
import com.jalbenex.watermaker.ui.timeline.TimeLinePanel;
import com.jalbenex.watermaker.ui.timeline.TimelineView;

/** The watermark remover screen's views (layout activity_watermaker_remover). */
public abstract class ActivityBinding extends BaseDataBinding {
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final PlayerView playerView;
    public final FrameLayout editButton;
    public final ImageView playButton;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final AppCompatSeekBar seekBar;
    public final TimeLinePanel laneView;
    public final TimelineView timelineView;
    public final TextView areaCountText;
    public final TextView addAreaButton;
    public final TextView removeAllButton;
    public final TextView emptyHint;
    public final TextView noAreaView;
    public final LinearLayout areaListContainer;
    public final ImageView backButton;
    public final LinearLayout nextButton;
    /**
     * ActionClickListener's next action returns early while this button is disabled, so its
     * enabled state decides whether the save menu can open.
     */
    public final TextView exportButton;
    public final BannerContainerView adContainer;
    public final View progressOverlay;

    /**
     * The parameter order differs from the field order, and many parameters share a type: eight
     * are TextViews, two are ImageViews and two are LinearLayouts. Passing views by position with
     * two of these swapped still compiles, but each view then ends up in the other's field. Match
     * each argument to its parameter name, not to the field list above.
     */
    protected ActivityBinding(View root, TextView addAreaButton, TextView areaCountText,
            BannerContainerView adContainer, LinearLayout areaListContainer, TextView durationText,
            TextView currentTimeText, TextView emptyHint, TextView exportButton, FrameLayout editButton,
            ImageView backButton, ImageView playButton, PlayerView playerView, TextView removeAllButton,
            ConstraintLayout rootLayout, AppCompatSeekBar seekBar, TimeLinePanel laneView, TimelineView timelineView,
            Toolbar toolbar, LinearLayout nextButton, TextView noAreaView, View progressOverlay) {
        super(root);
        this.addAreaButton = addAreaButton;
        this.areaCountText = areaCountText;
        this.adContainer = adContainer;
        this.areaListContainer = areaListContainer;
        this.durationText = durationText;
        this.currentTimeText = currentTimeText;
        this.emptyHint = emptyHint;
        this.exportButton = exportButton;
        this.editButton = editButton;
        this.backButton = backButton;
        this.playButton = playButton;
        this.playerView = playerView;
        this.removeAllButton = removeAllButton;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.laneView = laneView;
        this.timelineView = timelineView;
        this.toolbar = toolbar;
        this.nextButton = nextButton;
        this.noAreaView = noAreaView;
        this.progressOverlay = progressOverlay;
    }
}
