// Stand-in for a WorkManager (Room) internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class SystemIdRecord {
    public SystemIdRecord(String workSpecId, int systemId) {
    }
}
