// Stand-in for an SDK internal (observed state source) that TaskRunnable names (unnamed): plain.
package unnamed;

public class StateSource {
    public Object currentState;
}
