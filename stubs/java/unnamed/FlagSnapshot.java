// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class FlagSnapshot implements ParsedMessage {
    public static FlagSnapshot defaultInstance() {
        return null;
    }

    public Object dynamicMethod(int method) {
        return null;
    }
}
