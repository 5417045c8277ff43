// Stand-in for an AndroidX core internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class ViewPoster {
    public static void postOnAnimation(Object view, Runnable action) {
    }
}
