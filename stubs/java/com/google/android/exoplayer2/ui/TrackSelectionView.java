// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ui.TrackSelectionView): plain, with the shrunk field names a
// dead SDK branch reads (the "disable" and "default" rows, the overrides, the disabled flag).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class TrackSelectionView extends LinearLayout {
    public CheckedTextView ILIlLiLl1I;
    public CheckedTextView iIlIi1LIli;
    public final SparseArray<Object> I1iIIilLII1ii = new SparseArray<>();
    public boolean i1i1I11iii1;

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
