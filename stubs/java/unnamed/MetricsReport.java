// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class MetricsReport {
    public static final int DEFAULT_CODE = 0;
}
