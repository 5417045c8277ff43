// Stand-in for a Google Mobile Ads / GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class KeyedEntry {
    public Object adConfig;

    public KeyedEntry(Object profile, String name) {
    }

    public Object path() {
        return null;
    }
}
