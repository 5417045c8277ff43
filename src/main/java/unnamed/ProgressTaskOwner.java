package unnamed;

import com.jalbenex.watermaker.ui.canvas.VideoCanvasActivity;

// The screen a ProgressTask copies the source for.
public final class ProgressTaskOwner {
    public final VideoCanvasActivity activity;

    public ProgressTaskOwner(VideoCanvasActivity activity) {
        this.activity = activity;
    }
}
