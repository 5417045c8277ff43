package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.ui.VideoSelectActivity;
import com.jalbenex.watermaker.video.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The picker's grid: one cell per video (name and duration) or image (name). A tap goes through
 * ClickDispatcher kind 2, which opens the tool for the picker's key or returns the pick.
 */
public final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
    public List<LocalMedia> items;
    public boolean videoMode;
    public VideoSelectActivity activity;
    /** Set by the activity; item taps go through ClickDispatcher kind 2. */
    public View.OnClickListener callback;

    /** Keeps a copy, so later pages can be appended to items. */
    public void setItems(List<LocalMedia> list) {
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocalMedia media = items.get(position);
        holder.name.setText(media.fileName);
        holder.duration.setVisibility(videoMode ? View.VISIBLE : View.GONE);
        holder.duration.setText(TimeFormatter.format(media.duration));
        holder.itemView.setOnClickListener(new ClickDispatcher(2, this, media));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView duration;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.media_name);
            duration = itemView.findViewById(R.id.media_duration);
        }
    }
}
