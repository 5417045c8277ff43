// Stand-in for a kotlinx.coroutines internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface DeferredValue extends JobHandle {
}
