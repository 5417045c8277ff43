/*
 * Binds an array of format names into grid cells, one per entry, and marks the cell at
 * selectedPosition. The selected look is worked out on each bind, so after selectedPosition
 * changes the adapter must be notified before cells redraw. ClickDispatcher handles taps; it is
 * given kind 1, the adapter and the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.watermaker.ui.FormatActivity;

import java.util.Locale;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The output formats of the format screen in a grid; the chosen cell is highlighted. A tap
 * (ClickDispatcher kind 1) moves the selection and sets the screen's outputFormat.
 */
public final class FormatAdapter extends RecyclerView.Adapter<FormatViewHolder> {
    public int selectedPosition;
    public String[] formats;
    public FormatActivity activity;

    @Override
    public FormatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormatViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_format, parent, false));
    }

    @Override
    public void onBindViewHolder(FormatViewHolder holder, int position) {
        boolean selected = position == selectedPosition;
        // Names are upper-cased with Locale.US, so "mp4" always reads "MP4" whatever the device's
        // language.
        holder.nameText.setText(formats[position].toUpperCase(Locale.US));
        holder.nameText.setSelected(selected);
        holder.nameText.setBackgroundResource(selected ? R.drawable.format_item_selected_bg : R.drawable.format_item_bg);
        holder.nameText.setTextColor(holder.itemView.getContext().getColor(selected ? R.color.white : R.color.format_item_text));
        // A fresh listener is attached on every bind, so a recycled cell carries its current
        // holder.
        holder.itemView.setOnClickListener(new ClickDispatcher(1, this, holder));
    }

    @Override
    public int getItemCount() {
        // A null formats array gives an empty grid instead of an exception.
        return formats == null ? 0 : formats.length;
    }
}
