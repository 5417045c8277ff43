package unnamed;

/** Asked by the trim timeline for the thumbnail at a time (ms) it has no frame for yet. */
public interface OnFetchFrameListener {
    void fetchFrame(long time);
}
