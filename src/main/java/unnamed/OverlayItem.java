package unnamed;

import android.graphics.RectF;

import java.util.List;

/**
 * An item the add screen's draw layout shows over the video (a text or a sticker), with its time span
 * and colour from TimelineItem. Its id is the colour it took from the shared pool: freeIds is that pool
 * (TimelineItem.items), so a deleted item's id goes back as a free colour.
 */
public abstract class OverlayItem extends TimelineItem {
    public static final List<Integer> freeIds = TimelineItem.items;

    public boolean selected;
    // Hit boxes in view pixels: the item, its scale/rotate handle and its delete handle.
    public RectF bounds = new RectF();
    public RectF scaleHandle = new RectF();
    public RectF deleteHandle = new RectF();
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        this.color = id;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /** Scales and rotates the item by a drag of its handle by (dx, dy). */
    public abstract void scale(float dx, float dy);

    public abstract void flip();
}
