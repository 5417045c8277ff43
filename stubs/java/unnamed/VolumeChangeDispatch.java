// Stand-in for an ad SDK internal that DispatchRunnable names (unnamed): plain.
package unnamed;

public class VolumeChangeDispatch implements Runnable {
    public VolumeChangeDispatch(Object owner, float volume, int kind) {
    }

    @Override
    public void run() {
    }
}
