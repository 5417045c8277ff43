package unnamed;

/**
 * Told by RecyclerPreloadView when the list nears its last rows, so the next page can load.
 */
public interface RecyclerPreloadListener {
    void onRecyclerViewPreloadMore();
}
