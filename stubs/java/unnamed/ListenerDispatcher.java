// Stand-in for a Fetch2 internal (main FetchListener dispatcher) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public class ListenerDispatcher {
}
