// Stand-in for an SDK internal (lock-guarded state) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class StateHolder {
    public final Object lock = new Object();
    public int state;
}
