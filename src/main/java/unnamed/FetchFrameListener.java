package unnamed;

// A frame timeline asks for the thumbnail at a time, or for those from..to every step ahead of time.
public interface FetchFrameListener {
    void onFetchFrame(long frameTime);

    void onPreFetch(long preFetchTime, long endTime, long step);
}
