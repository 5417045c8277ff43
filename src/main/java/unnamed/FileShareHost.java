package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.ui.fragment.ArtFragment;

/**
 * The Art list's adapter as its item menu (MenuItemClickListener type 0) and dialogs see it: the
 * context to share from and the list to reload after a delete or rename.
 */
public abstract class FileShareHost<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    public final ArtFragment fragment;

    protected FileShareHost(Context context, ArtFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void onFileChanged() {
        if (fragment.getContext() != null) {
            fragment.reload();
        }
    }
}
