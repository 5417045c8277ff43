// Stand-in for a Fetch2 internal that MultiplexRunnable names (unnamed): plain.
package unnamed;

public enum ErrorCode {
    NONE
}
