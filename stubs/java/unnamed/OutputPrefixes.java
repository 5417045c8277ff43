// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class OutputPrefixes {
    public static final ByteSequence EMPTY = new ByteSequence();

    public static ByteSequence zeroPrefix(Integer id) {
        return null;
    }

    public static ByteSequence tinkPrefix(Integer id) {
        return null;
    }
}
