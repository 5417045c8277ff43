// Stand-in for the App Center start call the app names AnalyticsInitializer (unnamed): AppCenter.start.
package unnamed;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;

public final class AnalyticsInitializer {
    public static void start(Application application, String appSecret, Class<?>... services) {
        AppCenter.start(application, appSecret, services);
    }
}
