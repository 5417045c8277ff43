// Stand-in for an AndroidX core internal that BackgroundTaskRunner names (unnamed): plain.
package unnamed;

public class FlingRunner {
    public ScrollView view;
    public Scroller scroller;
    public Object scrollTarget;
    public boolean running;
    public boolean firstRun;
    public boolean sendTouch;

    public boolean shouldContinue() {
        return false;
    }
}
