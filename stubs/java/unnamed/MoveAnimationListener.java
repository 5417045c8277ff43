// Stand-in for a RecyclerView internal (move animation end listener) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class MoveAnimationListener extends AnimatorListenerAdapter {
    public MoveAnimationListener(SlideItemAnimator animator, Object holder, int deltaX, View view, int deltaY,
            ViewPropertyAnimator animation) {
    }
}
