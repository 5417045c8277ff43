// Stand-in for an SDK internal (screenshot report recorder) that TaskRunnable names (unnamed): plain.
package unnamed;

public class ScreenshotRecorder {
    public final Object lock = new Object();
    public MessageBuilder reportBuilder;
}
