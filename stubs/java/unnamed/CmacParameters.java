// Stand-in for a Tink internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class CmacParameters {
    public int keySizeBytes;
    public CmacVariant variant;

    public boolean hasIdRequirement() {
        return false;
    }
}
