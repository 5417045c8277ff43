package unnamed;

/**
 * A timeline item that has a lane of its own next to others: while it is not the locked (edited) one,
 * its lane shows it faded, and a tap on it selects it.
 */
public class StickerTimelineItem extends TimelineItem {
    public static int stickerIndex(int color) {
        return indexOf(color);
    }
}
