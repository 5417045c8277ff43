// Stand-in for a Google Mobile Ads internal that ResourceHolder and TaskRunnable name (unnamed): plain.
package unnamed;

public class AdRuntime {
    public static AdRuntime current;
    public static AdRuntime instance;
    public OverlayLauncher overlayLauncher;
    public CrashReporter errorReporter;
    public Utils adUtils;

    public static class Utils {
        public boolean isMissing(String requestId) {
            return false;
        }
    }
}
