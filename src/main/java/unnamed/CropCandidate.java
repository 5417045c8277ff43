package unnamed;

/** One delogo region of an export: a box in video pixels and its time span in milliseconds. */
public final class CropCandidate {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final long startMs;
    public final long endMs;

    public CropCandidate(int left, int top, int right, int bottom, long startMs, long endMs) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public String toString() {
        return "CropCandidate(" + left + "," + top + "," + right + "," + bottom + " " + startMs + "-" + endMs + ")";
    }
}
