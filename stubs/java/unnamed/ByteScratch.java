// Stand-in for an ExoPlayer internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class ByteScratch {
    public final byte[] data;

    public ByteScratch(int size) {
        data = new byte[size];
    }
}
