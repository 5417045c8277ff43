package com.jalbenex.watermaker.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.RecyclerPreloadListener;

/**
 * A RecyclerView that calls its preload listener once the last visible row is within reachBottomRow
 * rows of the end; again once more items arrived or after the list has left the bottom.
 */
public class RecyclerPreloadView extends RecyclerView {
    private int reachBottomRow = 1;
    private int requestedAtCount = -1;
    private RecyclerPreloadListener preloadListener;

    public RecyclerPreloadView(Context context) {
        super(context);
    }

    public RecyclerPreloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReachBottomRow(int reachBottomRow) {
        this.reachBottomRow = Math.max(1, reachBottomRow);
    }

    public void setOnRecyclerViewPreloadListener(RecyclerPreloadListener listener) {
        this.preloadListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (preloadListener == null || getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int itemCount = getAdapter().getItemCount();
        if (layoutManager.findLastVisibleItemPosition() / spanCount >= itemCount / spanCount - reachBottomRow) {
            // Once per item count: the next call waits for the page to arrive or for the list to leave the bottom.
            if (itemCount != requestedAtCount) {
                requestedAtCount = itemCount;
                preloadListener.onRecyclerViewPreloadMore();
            }
        } else {
            requestedAtCount = -1;
        }
    }
}
