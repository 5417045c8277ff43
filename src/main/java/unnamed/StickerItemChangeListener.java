package unnamed;

import android.view.View;

import com.jalbenex.watermaker.ui.WatermarkRemoverActivity;
import com.jalbenex.watermaker.ui.timeline.StickerTimelineView;

/**
 * Keeps the remover's lanes and area chips in step with its overlay: a new area takes a free lane,
 * the selected area is the locked (editable) one on its lane, a removed area frees its lane.
 */
public final class StickerItemChangeListener implements StickerSelectionListener {
    public final WatermarkRemoverActivity activity;

    public StickerItemChangeListener(WatermarkRemoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdd(CropRect item) {
        for (StickerTimelineView lane : activity.binding.laneView.stickerViews) {
            if (lane.getStickerItem() == null) {
                lane.setStickerItem(item);
                lane.setVisibility(View.VISIBLE);
                break;
            }
        }
        refresh();
    }

    @Override
    public void onSelect(CropRect item) {
        item.locked = true;
        refresh();
    }

    @Override
    public void onDeselect(CropRect item) {
        item.locked = false;
        refresh();
    }

    @Override
    public void onRemove(CropRect item) {
        item.locked = false;
        for (StickerTimelineView lane : activity.binding.laneView.stickerViews) {
            if (lane.getStickerItem() == item) {
                lane.setStickerItem(null);
                lane.setVisibility(View.INVISIBLE);
            }
        }
        refresh();
    }

    // The centre line runs across the lanes while any lane shows an area, in place of the timeline's
    // own cursor; the timeline re-places the lanes at the current time.
    private void refresh() {
        boolean anyLane = false;
        for (StickerTimelineView lane : activity.binding.laneView.stickerViews) {
            anyLane |= lane.getStickerItem() != null;
        }
        activity.binding.laneView.setDrawIndicator(anyLane);
        activity.binding.timelineView.setMiddleCursorVisible(!anyLane);
        activity.binding.timelineView.scrollByTime(null, 0);
        activity.refreshAreaList();
    }
}
