// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class RsaPssParameters {
    public int modulusSizeBits;
    public RsaPssVariant variant;

    public boolean hasIdRequirement() {
        return false;
    }
}
