// Stand-in for a WorkManager (Room) internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class SharedStatement {
    public SqlStatement acquire() {
        return null;
    }

    public void release(SqlStatement statement) {
    }
}
