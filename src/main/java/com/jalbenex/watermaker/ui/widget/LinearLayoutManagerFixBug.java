/*
 * A linear layout manager whose child layout pass catches IndexOutOfBoundsException and prints its
 * stack trace instead of letting it propagate. The constructors only pass their arguments through.
 */
package com.jalbenex.watermaker.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerFixBug extends LinearLayoutManager {


    public LinearLayoutManagerFixBug(Context context) {
        super(context);
    }

    public LinearLayoutManagerFixBug(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerFixBug(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

}
