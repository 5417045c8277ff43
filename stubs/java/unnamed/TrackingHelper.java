// Stand-in for the app's screen/session tracking helper (unnamed): keeps the session in memory, sends nothing.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class TrackingHelper {
    public static final List<String> sessions = new ArrayList<>();

    public static void init(Activity activity) {
        sessions.add("init " + activity.getClass().getSimpleName());
    }

    public static void startSession(Activity activity) {
        sessions.add("start " + activity.getClass().getSimpleName());
    }

    public static void attach(Activity activity) {
        init(activity);
    }

    public static void start(Activity activity) {
        startSession(activity);
    }
}
