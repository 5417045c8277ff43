/*
 * The constructor builds the ratio array once. In crop mode a leading free entry shifts the five
 * fixed ratios along by one. The selection is a single index. A click moves it, rebinds the old
 * and new rows so only one row shows as selected, and then passes the chosen ratio to the
 * listener.
 */
package com.jalbenex.watermaker.ui.crop;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AspectRatio;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The strip of shapes under the crop and canvas previews. The crop strip starts with a free box; the
 * canvas strip has fixed ratios only. 1:1 is chosen at first, as both screens start square; a tap
 * chooses another shape and tells the listener.
 */
public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.RatioHolder> {
    public interface CropRatioListener {
        void onAspectRatioChanged(AspectRatio aspectRatio);
    }

    private static final int[][] FIXED = {{1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}};

    private final AspectRatio[] ratios;
    private int selected;
    private CropRatioListener listener;

    public CropRatioAdapter(boolean canvasMode) {
        // In crop mode, offset 1 gives six entries with 1:1 at index 1. In canvas mode there are
        // five entries with 1:1 at index 0. This is why selected starts at offset.
        int offset = canvasMode ? 0 : 1;
        ratios = new AspectRatio[FIXED.length + offset];
        if (!canvasMode) {
            ratios[0] = AspectRatio.FREE;
        }
        for (int i = 0; i < FIXED.length; i++) {
            ratios[i + offset] = new AspectRatio(FIXED[i][0], FIXED[i][1]);
        }
        selected = offset;
    }

    public void setListener(CropRatioListener listener) {
        this.listener = listener;
    }

    public void setCropRatioListener(CropRatioListener listener) {
        setListener(listener);
    }

    @Override
    public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp converted to pixels. At density 2 that gives 24 px of padding left and right and
        // 12 px top and bottom.
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14f);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RatioHolder(view);
    }

    @Override
    public void onBindViewHolder(RatioHolder holder, int position) {
        AspectRatio ratio = ratios[position];
        TextView view = (TextView) holder.itemView;
        // Fixed ratios show width:height, such as 16:9; any other entry shows the crop_ratio_free
        // string.
        view.setText(ratio.isFixed()
                ? ratio.getWidth() + ":" + ratio.getHeight()
                : view.getContext().getString(R.string.crop_ratio_free));
        boolean isSelected = position == selected;
        view.setSelected(isSelected);
        view.setTextColor(isSelected ? 0xFF3E80FF : 0xFF454545);
        view.setOnClickListener(v -> {
            int previous = selected;
            selected = position;
            // Both the old and the new row are rebound so the highlight moves. The listener is
            // told even when the already-selected row is tapped again.
            notifyItemChanged(previous);
            notifyItemChanged(position);
            if (listener != null) {
                listener.onAspectRatioChanged(ratio);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratios.length;
    }

    public static class RatioHolder extends RecyclerView.ViewHolder {
        public RatioHolder(TextView itemView) {
            super(itemView);
        }
    }
}
