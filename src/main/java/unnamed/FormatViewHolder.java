package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import video.watermaker.remover.logo.videowatermark.R;

/** One cell of the format grid: the format's name. */
public final class FormatViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public FormatViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.format_name);
    }
}
