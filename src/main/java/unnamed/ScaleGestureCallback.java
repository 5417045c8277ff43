package unnamed;

import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.jalbenex.watermaker.ui.timeline.TimelineView;

/**
 * Pinch zoom of the timeline: once the pinched width passes halfway to a neighbouring zoom level
 * (tick config), that level is taken and the view resized to its width.
 */
public final class ScaleGestureCallback implements ScaleGestureDetector.OnScaleGestureListener {
    public final TimelineView timeline;
    private float scale = 1f;

    public ScaleGestureCallback(TimelineView timeline) {
        this.timeline = timeline;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scale = 1f;
        return timeline.tickConfigs.size() > 1;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();
        int index = timeline.getTickConfigIndex();
        float width = timeline.getCurTimeTickConfig().width * scale;
        // Index 0 is the widest (most zoomed in) level.
        int next = index;
        if (index > 0 && width > timeline.averageTickWidth(index, index - 1)) {
            next = index - 1;
        } else if (index < timeline.tickConfigs.size() - 1 && width < timeline.averageTickWidth(index, index + 1)) {
            next = index + 1;
        }
        if (next != index) {
            timeline.setTickConfigIndex(next);
            ViewGroup.LayoutParams params = timeline.getLayoutParams();
            params.width = timeline.getCurTimeTickConfig().width;
            timeline.setLayoutParams(params);
            scale = 1f;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
