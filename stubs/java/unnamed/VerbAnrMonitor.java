// Stand-in for a VerbAnr SDK internal (ANR monitor) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

public class VerbAnrMonitor {
    public static final Object LOCK = new Object();

    public boolean libraryLoaded;
    public boolean state;

    public static void start(VerbAnrMonitor monitor, AnrConfig config) {
    }
}
