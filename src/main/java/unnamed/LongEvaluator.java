package unnamed;

import android.animation.TypeEvaluator;

/** Interpolates a Long between two Longs, for the timeline's cursor animation. */
public final class LongEvaluator implements TypeEvaluator<Long> {
    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        return startValue + (long) (fraction * (endValue - startValue));
    }
}
