/*
 * Builds the cut screen's binding. Sixteen view ids are mapped to slots 1 to 16, and mapBindings
 * fills an array by that table, which the constructor passes straight to VideoCutBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import video.watermaker.remover.logo.videowatermark.R;

/** The binding the mapper creates for activity_video_cut. */
public class ActivityVideoCutBinding extends VideoCutBinding {
    /**
     * This table is static and shared by every instance. Slot numbers must stay unique and below
     * the array size given in the constructor.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.playerView, 2);
        viewsWithIds.put(R.id.positionText, 3);
        viewsWithIds.put(R.id.trimView, 4);
        viewsWithIds.put(R.id.setStartButton, 5);
        viewsWithIds.put(R.id.startText, 6);
        viewsWithIds.put(R.id.durationText, 7);
        viewsWithIds.put(R.id.endText, 8);
        viewsWithIds.put(R.id.setEndButton, 9);
        viewsWithIds.put(R.id.rewindButton, 10);
        viewsWithIds.put(R.id.playButton, 11);
        viewsWithIds.put(R.id.forwardButton, 12);
        viewsWithIds.put(R.id.totalText, 13);
        viewsWithIds.put(R.id.exportButton, 14);
        viewsWithIds.put(R.id.exportLabel, 15);
        viewsWithIds.put(R.id.adContainer, 16);
    }

    public ActivityVideoCutBinding(View root) {
        // 17 is the highest slot, 16, plus one, so adding an id to the table with a new slot means
        // raising this number too.
        super(root, mapBindings(root, 17, viewsWithIds));
    }
}
