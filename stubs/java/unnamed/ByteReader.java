// Stand-in for an ExoPlayer internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class ByteReader {
    public int bytesLeft() {
        return 0;
    }

    public int readInt() {
        return 0;
    }

    public int readUnsignedByte() {
        return 0;
    }
}
