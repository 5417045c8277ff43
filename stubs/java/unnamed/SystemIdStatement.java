// Stand-in for a WorkManager (Room) internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class SystemIdStatement extends SharedStatement {
    public SystemIdStatement(Object database, int kind) {
    }
}
