// Stand-in for App Center Analytics (com.microsoft.appcenter.analytics.Analytics): events kept in memory, nothing sent.
package com.microsoft.appcenter.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Analytics {
    // One entry per event: the name, then the properties if any.
    public static final List<String> events = new ArrayList<>();

    public static void trackEvent(String name) {
        events.add(name);
    }

    public static void trackEvent(String name, Map<String, String> properties) {
        events.add(properties == null ? name : name + " " + properties);
    }
}
