// Stand-in for a Glide internal that ResourceHolder names (unnamed): plain.
package unnamed;

public interface ByteArrayPool {
}
