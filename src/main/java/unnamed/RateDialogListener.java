package unnamed;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

// The rate dialog's rating callback: the bar's change arrives as the rating alone.
public interface RateDialogListener extends MaterialRatingBar.OnRatingChangeListener {
    void onRatingChanged(float rating);

    default void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        onRatingChanged(rating);
    }
}
