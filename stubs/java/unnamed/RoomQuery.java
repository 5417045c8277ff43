// Stand-in for a WorkManager (Room) internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class RoomQuery {
    public static RoomQuery obtain(int argCount, String sql) {
        return null;
    }

    public void putNull(int index) {
    }

    public void putString(int index, String value) {
    }

    public void recycle() {
    }
}
