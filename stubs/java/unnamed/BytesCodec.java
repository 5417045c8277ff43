// Stand-in for a protobuf-lite internal (ByteString codec) that TaskRunnable names (unnamed): plain.
package unnamed;

public class BytesCodec {
}
