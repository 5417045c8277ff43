// Stand-in for a protobuf-lite internal (ByteString.Output) that TaskRunnable names (unnamed): plain.
package unnamed;

import java.io.ByteArrayOutputStream;

public class BytesOutputStream extends ByteArrayOutputStream {
    public ImageBytes toBytes() {
        return new ImageBytes();
    }
}
