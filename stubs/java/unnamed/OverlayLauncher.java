// Stand-in for a Google Mobile Ads internal (ad overlay launcher) that TaskRunnable and ResourceHolder (via AdRuntime) name (unnamed): plain, launches nothing.
package unnamed;

public class OverlayLauncher {
    public static void launch(Object context, Object overlayInfo, boolean allowed, Object listener) {
    }
}
