// Stand-in for an SDK internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class StoredMessage {
    public StoredMessage(int index, String sessionId, String message, long timeMillis) {
    }
}
