// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class FallbackConfig {
    public boolean isEnabled() {
        return false;
    }

    public Object storageTypes() {
        return null;
    }
}
