// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class StorageSupplier {
    public Object get() {
        return null;
    }
}
