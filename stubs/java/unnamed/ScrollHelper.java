// Stand-in for an AndroidX core internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class ScrollHelper {
    public static void scrollBy(Object target, int delta) {
    }
}
