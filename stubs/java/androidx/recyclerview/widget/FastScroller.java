// Stand-in for an androidx.recyclerview internal (FastScroller) that
// BackgroundTaskRunner's dead SDK branch names: plain fields.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public class FastScroller {
    public final ValueAnimator mShowHideAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int mAnimationState;
}
