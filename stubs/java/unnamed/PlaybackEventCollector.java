// Stand-in for an ExoPlayer internal (DefaultAnalyticsCollector) that SwitchRunnable and ActionRunnable.kt name (unnamed): plain, sends nothing.
package unnamed;

public class PlaybackEventCollector {
    public final Listeners listeners = new Listeners();

    public Object currentEventTime() {
        return null;
    }

    public void sendEvent(Object eventTime, int eventFlag, Object action) {
    }

    public void onVideoSizeChanged(VideoSize videoSize) {
    }

    public static class Listeners {
        public Object holders = new java.util.concurrent.CopyOnWriteArraySet<Object>();
        public Object iterationFinishedEvent;
        public boolean released;
    }
}
