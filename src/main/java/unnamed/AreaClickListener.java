package unnamed;

import android.view.View;

import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;

/** A chip of the remover's area row: kind 0 (its ×) removes the area, kind 1 selects it. */
public final class AreaClickListener implements View.OnClickListener {
    public final WatermarkRemoverActivity activity;
    public final CropRect area;
    public final int kind;

    public AreaClickListener(WatermarkRemoverActivity activity, CropRect area, int kind) {
        this.activity = activity;
        this.area = area;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.overlayView.removeCropItem(area);
        } else {
            activity.overlayView.setSelectedItem(area);
        }
    }
}
