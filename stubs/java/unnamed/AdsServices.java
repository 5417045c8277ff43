// Stand-in for a Google Mobile Ads internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class AdsServices {
    public static AdsServices instance;
    public ErrorReporter errorReporter;

    public static class ErrorReporter {
        public void report(String tag, Throwable error) {
        }
    }
}
