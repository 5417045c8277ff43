// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class ExtensionRegistries {
    public static final ExtensionRegistries EMPTY = new ExtensionRegistries();
}
