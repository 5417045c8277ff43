// Stand-in for MaterialRatingBar (me.zhanghai.android.materialratingbar.MaterialRatingBar): a RatingBar with its listener.
package me.zhanghai.android.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class MaterialRatingBar extends RatingBar {
    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub installs the listener as the bar's own OnRatingBarChangeListener, so it and
     * setOnRatingBarChangeListener replace each other, unlike the library, which keeps it
     * separately.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (ratingBar, rating, fromUser) -> listener.onRatingChanged(this, rating));
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(MaterialRatingBar ratingBar, float rating);
    }
}
