/*
 * Lists saved media from a private copy of the list, binding each row's name and formatted
 * duration. Row taps go to the listener passed in. The more button builds a fresh popup menu each
 * time, and each of its three entries gets a MenuItemClickListener holding the adapter, the media,
 * the context inherited from FileShareHost and the popup. What a menu entry does is decided in
 * that listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.ui.fragment.ArtFragment;
import com.jalbenex.watermaker.video.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The Art tab's list of saved videos (name, duration). A tap plays the video; the "more" button
 * opens a menu to delete, rename or share it.
 */
public final class LocalArtAdapter extends FileShareHost<LocalArtAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClicked(LocalMedia localMedia);
    }

    private final OnItemClickListener listener;
    /**
     * Starts as an empty list, so getItemCount works before setData is called.
     */
    private List<LocalMedia> data = new ArrayList<>();

    public LocalArtAdapter(Activity activity, ArtFragment fragment, OnItemClickListener listener) {
        super(activity, fragment);
        this.listener = listener;
    }

    public void setData(List<LocalMedia> list) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setData is called again. A null list throws here.
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_art, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocalMedia media = data.get(position);
        holder.name.setText(media.fileName);
        holder.duration.setText(TimeFormatter.format(media.duration));
        // The lambdas capture the media bound at this moment, so a recycled row always reports the
        // item it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(media));
        holder.more.setOnClickListener(v -> showMenu(v, media));
    }

    private void showMenu(View anchor, LocalMedia media) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_art_menu, null);
        // The popup is focusable, and together with setOutsideTouchable a touch outside it closes
        // it.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        for (int id : new int[] {R.id.tv_del, R.id.tv_rename, R.id.tv_share}) {
            // Each of the three entries gets its own listener with the same arguments and kind 0;
            // telling the entries apart is left to the listener.
            content.findViewById(id).setOnClickListener(new MenuItemClickListener(this, media, context, popup, 0));
        }
        // The menu opens below the row's more button.
        popup.showAsDropDown(anchor);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up a row's views once when it is created, and rebinding reuses them.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView duration;
        final View more;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.art_name);
            duration = itemView.findViewById(R.id.art_duration);
            more = itemView.findViewById(R.id.art_more);
        }
    }
}
