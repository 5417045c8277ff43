// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class LoadStatus {
    public int code;

    public LoadStatus(int code) {
        this.code = code;
    }

    public LoadStatus(int source, int code) {
        this.code = code;
    }
}
