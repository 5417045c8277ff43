package unnamed;

import android.content.Context;

import com.secmtp.sdk.core.api.ATAdInfo;

import java.util.HashMap;

/** Ad housekeeping for the screens: releases a placement's ad and reports shown ads. */
public final class ServiceHelper {
    private static final ServiceHelper INSTANCE = new ServiceHelper();

    public static ServiceHelper getInstance() {
        return INSTANCE;
    }

    /** Drops the placement's native ad; with destroy, also its loaded fullscreen ad. */
    public void removeAd(String placement, boolean destroy) {
        AdManager.getInstance().releaseNative(placement);
        if (destroy) {
            AdInitializer.getInstance().destroyAd(placement);
        }
    }

    public static void reportImpression(Context context, ATAdInfo adInfo) {
        HashMap<String, Object> params = AdAnalyticsUtils.buildAdAnalyticsMap(context, "open_ad", "impression",
                "YOUR_SPLASH_PLACEMENT_ID", false);
        AdAnalyticsUtils.logAnalyticsEvent(context, "ad_impression", params);
    }
}
