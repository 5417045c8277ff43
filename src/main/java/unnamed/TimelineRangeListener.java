package unnamed;

/** Told when the timeline's zoom changes and when it first places its cursor. */
public interface TimelineRangeListener {
    void onZoomChanged(long leftTime, long rightTime, long currentTime, float pixelsPerMs);

    void onSeek(long currentTime);
}
