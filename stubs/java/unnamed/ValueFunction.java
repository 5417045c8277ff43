// Stand-in for an SDK internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public interface ValueFunction {
    Object apply(Object value);
}
