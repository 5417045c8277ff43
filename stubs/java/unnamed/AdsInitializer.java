// Stand-in for the ad SDK's initialiser the app names AdsInitializer (unnamed): initialisation completes at once.
package unnamed;

import android.content.Context;

public final class AdsInitializer {
    public static void setConfig(AdConfig config) {
        AdConfig.instance = config;
    }

    public static void initialize(Context context, AdEventListener listener) {
        if (listener != null) {
            listener.onComplete(new AdEvent());
        }
    }
}
