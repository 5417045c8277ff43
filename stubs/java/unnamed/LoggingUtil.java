// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class LoggingUtil {
    public static String getTag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(String tag, String format, Object arg) {
    }
}
