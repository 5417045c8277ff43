// Stand-in for a WorkManager (Room) internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class SqlStatement {
    public void bindNull(int index) {
    }

    public void bindString(int index, String value) {
    }

    public int executeUpdateDelete() {
        return 0;
    }
}
