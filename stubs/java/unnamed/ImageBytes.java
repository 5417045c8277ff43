// Stand-in for a protobuf-lite internal (ByteString) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ImageBytes {
    public static BytesCodec payload;
}
