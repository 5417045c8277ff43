// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class SnapshotResult {
    public SnapshotResult(Object flags, LoadStatus status) {
    }
}
