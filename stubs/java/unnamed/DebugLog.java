// Stand-in for a VerbAnr SDK internal (debug log) that TaskRunnable names (unnamed): plain, does nothing.
package unnamed;

public class DebugLog {
    public static void log(String message) {
    }
}
