/*
 * Builds the crop screen's binding from an inflated root. A static table maps nine view ids to
 * slots 1 to 9. The constructor passes the array that mapBindings fills by that table to
 * ActivityCropBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import video.watermaker.remover.logo.videowatermark.R;

/** The crop screen's binding as the mapper creates it. */
public class ActivityVideoCropBinding extends ActivityCropBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.playerView, 2);
        viewsWithIds.put(R.id.playButton, 3);
        viewsWithIds.put(R.id.currentTimeText, 4);
        viewsWithIds.put(R.id.durationText, 5);
        viewsWithIds.put(R.id.seekBar, 6);
        viewsWithIds.put(R.id.recyclerView, 7);
        viewsWithIds.put(R.id.cropButton, 8);
        viewsWithIds.put(R.id.adContainer, 9);
    }

    public ActivityVideoCropBinding(View root) {
        // The size 10 is one more than the highest slot, 9, so every entry of the table has an
        // index in the array.
        super(root, mapBindings(root, 10, viewsWithIds));
    }
}
