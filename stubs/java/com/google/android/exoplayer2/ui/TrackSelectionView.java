// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ui.TrackSelectionView): plain, with the fields a
// dead SDK branch reads (the "disable" and "default" rows, the overrides, the disabled flag).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class TrackSelectionView extends LinearLayout {
    public CheckedTextView disableView;
    public CheckedTextView defaultView;
    public final SparseArray<Object> overrides = new SparseArray<>();
    public boolean isDisabled;

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
