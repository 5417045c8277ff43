/*
 * Holds the id-to-slot table for the format screen and forwards views that have already been found
 * to ActivityFormatBinding. Unlike the bindings that call mapBindings themselves, this constructor
 * takes each view as an argument. Whoever builds it must therefore look the views up by the slots
 * below and pass them in the parameter order, not the slot order.
 */
package unnamed;

import android.util.SparseIntArray;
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

import video.watermaker.remover.logo.videowatermark.R;

/** The binding the mapper builds inline for activity_video_format (12 slots, constructor in the mapper's order). */
public class ActivityVideoFormatBinding extends ActivityFormatBinding {
    /**
     * Eleven ids take slots 1 to 11; together with index 0 this makes the 12 slots the class
     * comment names.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.backButton, 2);
        viewsWithIds.put(R.id.playerContainer, 3);
        viewsWithIds.put(R.id.playerView, 4);
        viewsWithIds.put(R.id.controlBar, 5);
        viewsWithIds.put(R.id.playButton, 6);
        viewsWithIds.put(R.id.timeText, 7);
        viewsWithIds.put(R.id.seekBar, 8);
        viewsWithIds.put(R.id.durationText, 9);
        viewsWithIds.put(R.id.formatList, 10);
        viewsWithIds.put(R.id.adContainer, 11);
    }

    /**
     * The parameters do not follow the slot order. For example, adContainer (slot 11) comes first
     * and toolbar (slot 1) comes last, while rootLayout has no slot in the table. Views of the
     * same type, such as timeText and durationText, would swap silently if passed in slot order.
     */
    public ActivityVideoFormatBinding(View root, BannerContainerView adContainer, TextView timeText,
            TextView durationText, FrameLayout backButton, ImageView playButton, PlayerView playerView,
            RecyclerView formatList, ConstraintLayout rootLayout, AppCompatSeekBar seekBar, Toolbar toolbar) {
        super(root, adContainer, timeText, durationText, backButton, playButton, playerView, formatList, rootLayout,
                seekBar, toolbar);
    }
}
