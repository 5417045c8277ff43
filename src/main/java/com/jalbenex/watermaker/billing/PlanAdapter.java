/*
 * The four card images and titles sit in parallel arrays and are served ten times over. The
 * RecyclerView sees forty items, and onBindViewHolder reduces each position back to one of the
 * four cards.
 */
package com.jalbenex.watermaker.billing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import video.watermaker.remover.logo.videowatermark.R;

/**
 * The cards of the retention dialog's auto-scrolling gallery: what PRO gives, repeated so the
 * gallery keeps scrolling for a long while.
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanHolder> {
    /**
     * IMAGES and TITLES must keep the same length and order, since one index computed from
     * IMAGES.length reads both.
     */
    private static final int[] IMAGES = {R.drawable.plan_no_ads, R.drawable.plan_hd_export,
            R.drawable.plan_no_limit, R.drawable.plan_downloads};
    private static final int[] TITLES = {R.string.plan_no_ads, R.string.plan_hd_export,
            R.string.plan_no_limit, R.string.plan_downloads};
    /**
     * The list grows linearly with this value: 4 × 10 = 40 items.
     */
    private static final int REPEAT = 10;

    private final LayoutInflater inflater;

    public PlanAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(inflater.inflate(R.layout.item_billing_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        // Position 13, for example, gives 13 % 4 = 1, the HD export card.
        int index = position % IMAGES.length;
        holder.image.setImageResource(IMAGES[index]);
        holder.title.setText(TITLES[index]);
    }

    @Override
    public int getItemCount() {
        return IMAGES.length * REPEAT;
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        PlanHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_plan);
            title = itemView.findViewById(R.id.tv_plan);
        }
    }
}
