/*
 * Sends editor events to two analytics services. Plain named events go to App Center, and Function
 * and PlayError events go to Firebase carrying the video's width, height and duration. The setters
 * store those values in one static bundle that each later Firebase event copies, so a value set
 * once travels with every later event until it is overwritten.
 */
package unnamed;

import android.os.Bundle;

import com.jalbenex.watermaker.RemoverApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;

/** The editors' analytics: which function runs, the source video's size and duration, play errors. */
public final class Analytics2 {
    /**
     * The bundle is shared by all callers with no locking; a key that was never set is simply
     * absent from the logged bundle.
     */
    private static final Bundle video = new Bundle();

    private Analytics2() {
    }

    public static void logEvent(String function) {
        Analytics.trackEvent(function);
    }

    public static void trackFunction(String function) {
        // Copying keeps Function out of the shared bundle, so it does not carry over into the next
        // event.
        Bundle bundle = new Bundle(video);
        bundle.putString("Function", function);
        FirebaseAnalytics.getInstance(RemoverApp.instance).logEvent("Function", bundle);
    }

    public static void setVideoWidth(int width) {
        video.putInt("Width", width);
    }

    public static void setVideoHeight(int height) {
        video.putInt("Height", height);
    }

    public static void setVideoDuration(String duration) {
        video.putString("Duration", duration);
    }

    public static void trackPlayError(Exception error, String path, String function) {
        Bundle bundle = new Bundle(video);
        bundle.putString("Function", function);
        bundle.putString("Path", path);
        // String.valueOf turns a null error into the text "null" instead of throwing.
        bundle.putString("Error", String.valueOf(error));
        FirebaseAnalytics.getInstance(RemoverApp.instance).logEvent("PlayError", bundle);
    }

    public static void reportPlaybackError() {
        Analytics.trackEvent("PlayError");
    }
}
