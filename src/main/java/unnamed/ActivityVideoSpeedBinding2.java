/*
 * Stores the speed screen's views as public final fields for the screen to read. The subclass
 * supplies them through the protected constructor, and the root goes to BaseDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.warkiz.widget.IndicatorSeekBar;

/** The views of activity_video_speed as the speed screen reads them; ActivityVideoSpeedBinding finds them. */
public abstract class ActivityVideoSpeedBinding2 extends BaseDataBinding {
    /**
     * Every field is set once in the constructor and nothing here checks it, so a view passed as
     * null stays null for the screen.
     */
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final FrameLayout processButton;
    public final IndicatorSeekBar speedSeekBar;
    public final ImageView playButton;
    public final PlayerView playerView;
    public final ConstraintLayout rootLayout;
    public final AppCompatSeekBar seekBar;
    public final Toolbar toolbar;

    /**
     * ActivityVideoSpeedBinding forwards its arguments to this constructor one to one in the same
     * order. Reordering parameters here means reordering that call too. Otherwise two views of the
     * same type, such as currentTimeText and totalTimeText, would swap silently.
     */
    protected ActivityVideoSpeedBinding2(View root, TextView currentTimeText, TextView totalTimeText,
            FrameLayout processButton, IndicatorSeekBar speedSeekBar, ImageView playButton, PlayerView playerView,
            ConstraintLayout rootLayout, AppCompatSeekBar seekBar, Toolbar toolbar) {
        super(root);
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.processButton = processButton;
        this.speedSeekBar = speedSeekBar;
        this.playButton = playButton;
        this.playerView = playerView;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
    }
}
