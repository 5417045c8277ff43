// Stand-in for a Glide internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.io.InputStream;

public class BufferedImageStream extends InputStream {
    public int markLimit;
    public byte[] buffer = new byte[0];

    @Override
    public int read() {
        return -1;
    }

    @Override
    public synchronized void reset() {
    }
}
