// Stand-in for an AndroidX core internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class PairRunnable implements Runnable {
    public PairRunnable(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
