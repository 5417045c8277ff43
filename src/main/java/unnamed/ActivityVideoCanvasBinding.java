/*
 * Finds the six views of the activity_video_canvas layout that have ids from the root view.
 * viewsWithIds gives them slots 1 to 6, mapBindings builds the array, and the private constructor
 * casts each slot into a final field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.ad.topon.view.NativeRenderView;
import com.jalbenex.watermaker.ui.canvas.CanvasPlayerView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of activity_video_canvas. */
public class ActivityVideoCanvasBinding extends BaseDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.exportButton, 2);
        viewsWithIds.put(R.id.playerView, 3);
        viewsWithIds.put(R.id.playButton, 4);
        viewsWithIds.put(R.id.cropRecycler, 5);
        viewsWithIds.put(R.id.adContainer, 6);
    }

    public final Toolbar toolbar;
    public final View exportButton;
    public final CanvasPlayerView playerView;
    public final ImageView playButton;
    public final RecyclerView cropRecycler;
    public final NativeRenderView adContainer;

    public ActivityVideoCanvasBinding(View root) {
        // Seven slots cover indices 0 to 6. Slot 0 is not mapped and not read.
        this(root, mapBindings(root, 7, viewsWithIds));
    }

    private ActivityVideoCanvasBinding(View root, Object[] views) {
        super(root);
        toolbar = (Toolbar) views[1];
        exportButton = (View) views[2];
        // The view with id playerView must be a CanvasPlayerView or a subclass of it, or this cast
        // throws ClassCastException when the binding is built.
        playerView = (CanvasPlayerView) views[3];
        playButton = (ImageView) views[4];
        cropRecycler = (RecyclerView) views[5];
        adContainer = (NativeRenderView) views[6];
    }
}
