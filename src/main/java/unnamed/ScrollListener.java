package unnamed;

// A frame timeline's scrolling: while it moves, and where it stopped.
public interface ScrollListener {
    void onScroll(long frameIndex, long position, long time, float percent);

    void onScrollStop(long frameIndex, long position, long time);
}
