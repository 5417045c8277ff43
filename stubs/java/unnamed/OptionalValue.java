// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class OptionalValue {
    public boolean isPresent() {
        return false;
    }

    public Object get() {
        return null;
    }
}
