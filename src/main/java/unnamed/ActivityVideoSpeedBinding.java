/*
 * Pairs the speed screen's id-to-slot table with a constructor that takes views already found and
 * forwards them to ActivityVideoSpeedBinding2, which stores them. The table names eleven slots,
 * while the constructor takes nine views plus the root.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.warkiz.widget.IndicatorSeekBar;

import video.watermaker.remover.logo.videowatermark.R;

/** The binding the mapper builds inline for activity_video_speed (12 slots, constructor in the mapper's order). */
public class ActivityVideoSpeedBinding extends ActivityVideoSpeedBinding2 {
    /**
     * Slots 3, 5 and 10 (playerContainer, controlBar and speedStayLayout) have ids here but no
     * constructor parameter, so those views are not kept by the binding.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.processButton, 2);
        viewsWithIds.put(R.id.playerContainer, 3);
        viewsWithIds.put(R.id.playerView, 4);
        viewsWithIds.put(R.id.controlBar, 5);
        viewsWithIds.put(R.id.playButton, 6);
        viewsWithIds.put(R.id.currentTimeText, 7);
        viewsWithIds.put(R.id.seekBar, 8);
        viewsWithIds.put(R.id.totalTimeText, 9);
        viewsWithIds.put(R.id.speedStayLayout, 10);
        viewsWithIds.put(R.id.speedSeekBar, 11);
    }

    /**
     * The order differs from the slots: currentTimeText (slot 7) and totalTimeText (slot 9) come
     * first, and toolbar (slot 1) comes last.
     */
    public ActivityVideoSpeedBinding(View root, TextView currentTimeText, TextView totalTimeText,
            FrameLayout processButton, IndicatorSeekBar speedSeekBar, ImageView playButton, PlayerView playerView,
            ConstraintLayout rootLayout, AppCompatSeekBar seekBar, Toolbar toolbar) {
        super(root, currentTimeText, totalTimeText, processButton, speedSeekBar, playButton, playerView, rootLayout,
                seekBar, toolbar);
    }
}
