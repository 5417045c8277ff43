/*
 * Registers the three size options' ids as slots 1 to 3 and passes the found views to
 * SaveMenuFragmentBinding as an array.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import video.watermaker.remover.logo.videowatermark.R;

/** The save-size sheet's binding as the mapper creates it. */
public class FragmentSaveMenuBinding extends SaveMenuFragmentBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.option720p, 1);
        viewsWithIds.put(R.id.option1080p, 2);
        viewsWithIds.put(R.id.optionNormal, 3);
    }

    public FragmentSaveMenuBinding(View root) {
        // Size 4 is the highest slot, 3, plus one.
        super(root, mapBindings(root, 4, viewsWithIds));
    }
}
