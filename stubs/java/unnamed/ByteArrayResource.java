// Stand-in for a Glide internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class ByteArrayResource implements PooledResource {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public void recycle() {
    }
}
