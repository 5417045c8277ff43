/*
 * Static, process-wide state for analytics: screens set these fields, and logEvent sends an App
 * Center event named by the action, carrying the page plus the current media type and duration.
 */
package unnamed;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;

/** What the analytics events of the editors carry: the picked media, the video and the screen. */
public final class AnalyticsState {
    public static String selectedMediaType;
    public static String duration;
    public static String format;
    public static long fileSize;
    public static String sizeUnit;
    public static String funcName;
    public static String statusText;
    public static String source;
    public static String currentScreen;
    public static final ArrayList errors = new ArrayList();

    private AnalyticsState() {
    }

    /**
     * Reads selectedMediaType and duration at call time, so they must be set before the event is
     * logged; the other fields are not sent from here.
     */
    public static void logEvent(String page, String action) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Page", page);
        properties.put("MediaType", selectedMediaType);
        properties.put("Duration", duration);
        Analytics.trackEvent(action, properties);
    }
}
