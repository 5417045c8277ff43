// Stand-in for a Google Mobile Ads internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class TextHasher {
    public TextHasher(int kind) {
    }

    public byte[] hash(String text) {
        return new byte[0];
    }
}
