// Stand-in for an ExoPlayer internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class LogSink {
    public static void log(String message) {
    }
}
