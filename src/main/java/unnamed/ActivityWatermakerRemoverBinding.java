/*
 * Keeps the remover screen's id-to-slot table and forwards the views a caller has found to
 * ActivityBinding. The table maps twenty ids to slots 1 to 23, leaving slots 5, 7 and 12 without
 * an id. The constructor takes the views in an order of its own rather than by slot, so callers
 * must match parameters by name, not by position.
 */
package unnamed;

import android.util.SparseIntArray;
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

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The remover screen's binding as the mapper builds it: the mapper finds the views by the slots below
 * and passes them in its order (slot 24, the unused one, holds no view).
 */
public class ActivityWatermakerRemoverBinding extends ActivityBinding {
    /**
     * Slot numbers skip 5, 7 and 12 and are not packed, so an array filled by this table needs at
     * least 24 entries to reach slot 23.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.editButton, 2);
        viewsWithIds.put(R.id.exportButton, 3);
        viewsWithIds.put(R.id.backButton, 4);
        viewsWithIds.put(R.id.playerView, 6);
        viewsWithIds.put(R.id.playButton, 8);
        viewsWithIds.put(R.id.durationText, 9);
        viewsWithIds.put(R.id.seekBar, 10);
        viewsWithIds.put(R.id.currentTimeText, 11);
        viewsWithIds.put(R.id.areaListContainer, 13);
        viewsWithIds.put(R.id.areaCountText, 14);
        viewsWithIds.put(R.id.removeAllButton, 15);
        viewsWithIds.put(R.id.addAreaButton, 16);
        viewsWithIds.put(R.id.laneView, 17);
        viewsWithIds.put(R.id.timelineView, 18);
        viewsWithIds.put(R.id.emptyHint, 19);
        viewsWithIds.put(R.id.adContainer, 20);
        viewsWithIds.put(R.id.nextButton, 21);
        viewsWithIds.put(R.id.progressOverlay, 22);
        viewsWithIds.put(R.id.noAreaView, 23);
    }

    /**
     * The TextView named unused, which sits between nextButton and progressOverlay, is accepted
     * but not forwarded.
     */
    public ActivityWatermakerRemoverBinding(View root, TextView addAreaButton, TextView areaCountText,
            BannerContainerView adContainer, LinearLayout areaListContainer, TextView durationText,
            TextView currentTimeText, TextView emptyHint, TextView exportButton, FrameLayout editButton,
            ImageView backButton, ImageView playButton, PlayerView playerView, TextView removeAllButton,
            ConstraintLayout rootLayout, AppCompatSeekBar seekBar, TimeLinePanel laneView, TimelineView timelineView,
            Toolbar toolbar, LinearLayout nextButton, TextView unused, View progressOverlay, TextView noAreaView) {
        // Every view except unused is passed on. The parent receives noAreaView before
        // progressOverlay, the reverse of this constructor's parameter order.
        super(root, addAreaButton, areaCountText, adContainer, areaListContainer, durationText, currentTimeText,
                emptyHint, exportButton, editButton, backButton, playButton, playerView, removeAllButton, rootLayout,
                seekBar, laneView, timelineView, toolbar, nextButton, noAreaView, progressOverlay);
    }
}
