// Stand-in for an androidx.recyclerview internal (the fast scroller's fade, scrambled name) that
// BackgroundTaskRunner's dead SDK branch names: plain fields.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

public class IIILLlIi1IilI {
    public final ValueAnimator I1IIilIii1l = ValueAnimator.ofFloat(0f, 1f);
    public int II1LlI1i;
}
