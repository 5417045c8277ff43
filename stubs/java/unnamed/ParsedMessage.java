// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public interface ParsedMessage {
}
