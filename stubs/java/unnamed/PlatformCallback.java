// Stand-in for a Vungle SDK internal (platform callback) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public interface PlatformCallback {
}
