// Stand-in for an ExoPlayer internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class FrameReader {
    public int length;
    public byte[] data = new byte[0];

    public long readHeader() {
        return 0L;
    }

    public long readLong() {
        return 0L;
    }

    public int readLengthA() {
        return 0;
    }

    public int readLengthB() {
        return 0;
    }

    public int readFlags() {
        return 0;
    }

    public int readByte() {
        return 0;
    }
}
