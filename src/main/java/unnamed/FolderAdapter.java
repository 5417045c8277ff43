/*
 * Binds each media folder to a row showing its name and count. A tap rewrites the picker's paging
 * state and starts a fresh page-1 load for that bucket. VideoSelectCallback kind 0 receives the
 * result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.video.LocalMediaFolder;

import java.util.Collections;
import java.util.List;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The folder popup's list. Choosing a folder shows its name on the picker's all button, stores its
 * bucket id, index and count in the button's tags (loadNextPage reads the bucket id), closes the
 * popup and loads the folder's first page in place of the grid.
 */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    /**
     * While null, getItemCount reports 0.
     */
    public List<LocalMediaFolder> items;
    /**
     * If this is null or the picker is finishing, select ignores taps.
     */
    public VideoSelectActivity listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocalMediaFolder folder = items.get(position);
        holder.name.setText(folder.name);
        holder.count.setText(String.valueOf(folder.count));
        // The position is read at tap time with getAdapterPosition, not the bound position, so it
        // stays right after rows move. It is -1 if the row is gone.
        holder.itemView.setOnClickListener(v -> select(folder, holder.getAdapterPosition()));
    }

    private void select(LocalMediaFolder folder, int position) {
        VideoSelectActivity activity = listener;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.binding.allButton.setText(folder.name);
        activity.binding.allButton.setTag(R.id.view_tag, folder.bucketId);
        activity.binding.allButton.setTag(R.id.view_index_tag, position);
        activity.binding.allButton.setTag(R.id.view_count_tag, folder.count);
        activity.folderPopup.dismiss();
        // Paging restarts at page 1 with canLoadMore off. The grid is emptied so the old folder's
        // videos are not shown under the new name.
        activity.page = 1;
        activity.canLoadMore = false;
        activity.mediaAdapter.setItems(Collections.emptyList());
        new MediaLoaderTask(MediaRepository.from(activity), folder.bucketId, 1, new VideoSelectCallback(activity, 0))
                .execute(new Void[0]);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.folder_name);
            count = itemView.findViewById(R.id.folder_count);
        }
    }
}
