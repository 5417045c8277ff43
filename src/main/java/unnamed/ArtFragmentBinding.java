package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_art as ArtFragment names them; the mapper creates FragmentArtBinding. */
public abstract class ArtFragmentBinding extends BaseDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    protected ArtFragmentBinding(View root, Toolbar toolbar, RecyclerView recyclerView) {
        super(root);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
}
