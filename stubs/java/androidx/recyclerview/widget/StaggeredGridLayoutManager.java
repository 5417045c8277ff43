// Stand-in for androidx.recyclerview (StaggeredGridLayoutManager) that a dead SDK branch of DispatchRunnable
// names: lays out as an even grid; the gap check does nothing.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
    }

    public void checkForGaps() {
    }
}
