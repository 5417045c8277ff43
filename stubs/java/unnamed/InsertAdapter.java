// Stand-in for a WorkManager (Room) internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class InsertAdapter {
    public InsertAdapter(Object database, int kind) {
    }

    public void insert(Object entity) {
    }
}
