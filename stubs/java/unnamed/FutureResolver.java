// Stand-in for an AndroidX concurrent-futures internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface FutureResolver {
    Object asListenableFuture(FutureCompleter completer);
}
