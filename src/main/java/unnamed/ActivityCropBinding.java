/*
 * Holds the crop screen's views. A subclass supplies them as an array whose slots 1 to 9 are cast
 * into the fields in the order the fields are declared. Slot 0 is not read.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalbenex.watermaker.ad.topon.view.NativeRenderView;

/** The crop screen's views (layout activity_video_crop). */
public abstract class ActivityCropBinding extends BaseDataBinding {
    public final Toolbar toolbar;
    public final PlayerView playerView;
    public final ImageView playButton;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final SeekBar seekBar;
    public final RecyclerView recyclerView;
    public final View cropButton;
    public final NativeRenderView adContainer;

    /**
     * The array needs at least ten entries. A slot holding a view of another type throws
     * ClassCastException here, when the binding is built.
     */
    protected ActivityCropBinding(View root, Object[] views) {
        super(root);
        toolbar = (Toolbar) views[1];
        playerView = (PlayerView) views[2];
        playButton = (ImageView) views[3];
        currentTimeText = (TextView) views[4];
        durationText = (TextView) views[5];
        seekBar = (SeekBar) views[6];
        recyclerView = (RecyclerView) views[7];
        cropButton = (View) views[8];
        adContainer = (NativeRenderView) views[9];
    }
}
