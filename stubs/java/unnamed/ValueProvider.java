// Stand-in for a Firebase components internal (Provider) that MultiplexRunnable names (unnamed): plain.
package unnamed;

public interface ValueProvider {
    Object get();
}
