// Stand-in for a Glide internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.io.InputStream;

public class StreamRewinder {
    public Object stream;

    public StreamRewinder(InputStream stream, ByteArrayPool pool) {
    }
}
