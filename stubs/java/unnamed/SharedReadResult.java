// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class SharedReadResult {
    public StoredFlags flags;
    public LoadStatus status;

    public SharedReadResult(StoredFlags flags, LoadStatus status) {
        this.flags = flags;
        this.status = status;
    }
}
