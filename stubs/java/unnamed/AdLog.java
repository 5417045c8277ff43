// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class AdLog {
    public static void log(String message) {
    }

    public static void logError(String message, Throwable error) {
    }
}
