// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): events kept in memory, nothing sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    // One entry per event: the name, then the parameters if any.
    public static final List<String> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(params == null ? name : name + " " + params);
    }
}
