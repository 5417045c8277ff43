package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Turns a view into its mirror image about a vertical axis through (pivotX, pivotY). */
public final class FlipAnimation extends Animation {
    private final float pivotX;
    private final float pivotY;

    public FlipAnimation(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        setDuration(300L);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The horizontal scale runs from 1 to -1: the view folds to its edge and opens mirrored.
        t.getMatrix().setScale(1f - 2f * interpolatedTime, 1f, pivotX, pivotY);
    }
}
