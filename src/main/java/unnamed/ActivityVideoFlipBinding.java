/*
 * Builds the flip screen's binding by mapping eight view ids to slots 1 to 8 and passing the array
 * that mapBindings fills to ActivityFlipBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import video.watermaker.remover.logo.videowatermark.R;

/** The binding the mapper creates for activity_video_flip. */
public class ActivityVideoFlipBinding extends ActivityFlipBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.playerView, 2);
        viewsWithIds.put(R.id.playButton, 3);
        viewsWithIds.put(R.id.currentTimeText, 4);
        viewsWithIds.put(R.id.seekBar, 5);
        viewsWithIds.put(R.id.durationText, 6);
        viewsWithIds.put(R.id.flipButton, 7);
        viewsWithIds.put(R.id.exportButton, 8);
    }

    public ActivityVideoFlipBinding(View root) {
        // 9 is the highest slot plus one, so slot 8 still has an index in the array.
        super(root, mapBindings(root, 9, viewsWithIds));
    }
}
