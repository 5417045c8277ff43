package unnamed;

/** Asked by the timeline for the thumbnail at a time in ms; the answer goes into its frame cache. */
public interface FrameFetchListener {
    void onFrameFetch(long timeMs);
}
