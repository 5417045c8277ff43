// Stand-in for an ExoPlayer internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class ScratchBuffer {
    public final byte[] data;

    public ScratchBuffer(int size) {
        data = new byte[size];
    }
}
