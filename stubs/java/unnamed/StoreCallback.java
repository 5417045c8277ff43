// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class StoreCallback {
    public StoreCallback(int kind, Object store, Object map, Object builder) {
    }
}
