// Stand-in for an ExoPlayer internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class IntArrayView {
    public static final IntArrayView EMPTY = new IntArrayView(new int[0], 0);
    public final int length;

    public IntArrayView(int[] values, int length) {
        this.length = length;
    }

    public int get(int index) {
        return 0;
    }
}
