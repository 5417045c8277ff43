// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class StoredFlags {
    public static final StoredFlags EMPTY = new StoredFlags();
}
