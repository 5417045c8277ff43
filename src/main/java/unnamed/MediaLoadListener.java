package unnamed;

import java.util.List;

/**
 * Receives a media-store query's result on the main thread: the items, their number and whether the
 * query found rows (a next page may follow).
 */
public interface MediaLoadListener<T> {
    void onComplete(List<T> list, int totalNum, boolean isAllLoaded);
}
