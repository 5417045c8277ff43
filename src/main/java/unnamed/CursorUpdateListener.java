package unnamed;

import android.animation.ValueAnimator;

import com.jalbenex.watermaker.ui.timeline.TimelineView;

/**
 * Kind 5: each step of the timeline's cursor animation becomes its current time; the timeline
 * scrolls so the time stays under the centre, and its tracks follow.
 */
public final class CursorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TimelineView timeline;
    public final int kind;

    public CursorUpdateListener(TimelineView timeline, int kind) {
        this.timeline = timeline;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        timeline.currentTime = (Long) animation.getAnimatedValue();
        timeline.relayoutForScale();
        timeline.invalidate();
    }
}
