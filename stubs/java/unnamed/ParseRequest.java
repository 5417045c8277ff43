// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class ParseRequest {
    public ParseRequest(int kind, Object registry) {
    }
}
