// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class StorageProfile {
    public long id() {
        return 0;
    }
}
