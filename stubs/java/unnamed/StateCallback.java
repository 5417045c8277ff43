// Stand-in for an SDK internal (state callback) that SwitchRunnable names (unnamed): plain.
package unnamed;

public interface StateCallback {
    void onState(int state);
}
