// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class ByteSequence {
    public byte[] data;
}
