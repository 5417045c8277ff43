/*
 * Finds the toolbar and recycler view of an inflated fragment_art by id and hands them, cast to
 * their types, to ArtFragmentBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import video.watermaker.remover.logo.videowatermark.R;

/** Binding of fragment_art; slots 1-2: toolbar, list. */
public class FragmentArtBinding extends ArtFragmentBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentArtBinding(View root) {
        // Size 3 covers slots 0 to 2; slot 0 is not read here.
        this(root, mapBindings(root, 3, viewsWithIds));
    }

    private FragmentArtBinding(View root, Object[] views) {
        super(root, (Toolbar) views[1], (RecyclerView) views[2]);
    }
}
