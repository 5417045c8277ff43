// Stand-in for an ExoPlayer internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class PeriodQueue {
    public boolean isEmpty() {
        return true;
    }
}
