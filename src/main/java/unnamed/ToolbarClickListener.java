package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.widget.overlay.DynamicOverlayView;

import java.util.ArrayList;

/**
 * The remover's area buttons. Kind 0 adds an area in the middle of the video, shown from the
 * playhead to the end, as drawing one does (the overlay refuses past the limit); kind 1 removes all.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final WatermarkRemoverActivity activity;
    public final int kind;

    public ToolbarClickListener(WatermarkRemoverActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DynamicOverlayView overlay = activity.overlayView;
        if (kind == 1) {
            for (CropRect area : new ArrayList<>(overlay.getCropRect())) {
                overlay.removeCropItem(area);
            }
            return;
        }
        float width = overlay.getWidth();
        float height = overlay.getHeight();
        if (width <= 0 || height <= 0 || overlay.timeline == null) {
            return;
        }
        int id = overlay.nextFreeId();
        if (id == 0) {
            return;
        }
        RectF box = new RectF(width * 0.3f, height * 0.3f, width * 0.7f, height * 0.7f);
        CropRect area = new CropRect(box, overlay.overlayBounds, overlay.settings, id);
        area.startTime = (int) overlay.timeline.getCurrentTime();
        area.endTime = (int) overlay.timeline.getDuration();
        overlay.cropItems.add(area);
        if (overlay.stickerListener != null) {
            overlay.stickerListener.onAdd(area);
        }
        overlay.setSelectedItem(area);
    }
}
