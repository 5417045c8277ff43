package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.jalbenex.watermaker.ui.WatermarkAddActivity;

/**
 * Kind 4 (add screen): keeps the draw layout exactly over the video picture, so the overlays'
 * positions map onto video pixels by the picture's scale alone.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WatermarkAddActivity activity;
    public final int kind;

    public GlobalLayoutListener(WatermarkAddActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        View surface = activity.binding.playerView.getVideoSurfaceView();
        int width = surface.getWidth();
        int height = surface.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.textDrawLayout.getLayoutParams();
        if (width <= 0 || height <= 0 || (params.width == width && params.height == height)) {
            return;
        }
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        activity.textDrawLayout.setLayoutParams(params);
    }
}
