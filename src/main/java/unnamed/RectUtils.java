package unnamed;

import java.util.Comparator;

/** Region arithmetic of the remover export. */
public final class RectUtils {
    /** Regions by start time, then top, then left. */
    public static final Comparator<CropCandidate> COMPARATOR = (a, b) -> {
        if (a.startMs != b.startMs) {
            return Long.compare(a.startMs, b.startMs);
        }
        if (a.top != b.top) {
            return Integer.compare(a.top, b.top);
        }
        return Integer.compare(a.left, b.left);
    };

    private RectUtils() {
    }

    /**
     * The span [start, end] of one axis fitted inside a frame side of size pixels, keeping the one
     * pixel border delogo needs around the box: {low, high}, or null when less than 2 pixels remain.
     */
    public static int[] split(int start, int end, int size) {
        int low = Math.max(1, start);
        int high = Math.min(size - 2, end);
        if (high - low < 2) {
            return null;
        }
        return new int[] {low, high};
    }

    /** outer covers inner both in space and in time, so inner adds nothing. */
    public static boolean canMerge(CropCandidate outer, CropCandidate inner) {
        return outer.left <= inner.left && outer.top <= inner.top
                && outer.right >= inner.right && outer.bottom >= inner.bottom
                && outer.startMs <= inner.startMs && outer.endMs >= inner.endMs;
    }
}
