package unnamed;

/** Told when the timeline scrolls: the times at the screen's left and right edges and at its centre. */
public interface TimelineItemListener {
    /** fromUser is true while a finger drags the timeline, false when code moved it. */
    void onItemResized(boolean fromUser, long leftTime, long rightTime, long currentTime);

    /** A drag of the timeline ended. */
    void onItemMoved(long leftTime, long rightTime, long currentTime);
}
