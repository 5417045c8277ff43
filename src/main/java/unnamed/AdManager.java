/*
 * Loads native ads per placement through one shared instance and keeps the last loaded ad of each
 * placement until it is released. loadNativeAd reports either an error (when the user is premium,
 * the load fails or no ad comes back) or the loaded ad. initialize stores the context each request
 * uses, so it must run before the first load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;

/**
 * Native ads per placement: a load hands the ad (or the failure) to the screen's listener; release
 * drops and destroys it. The fullscreen calls some screens make here go on to AdInitializer.
 */
public final class AdManager {
    private static AdManager instance;

    /**
     * This is the application context set by initialize; it stays null until that call.
     */
    private Context context;
    private final HashMap<String, NativeAd> loaded = new HashMap<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadNativeAd(String placement, AdLoadListener listener) {
        if (PremiumChecker.isPremium()) {
            listener.onAdLoadError();
            return;
        }
        // The one-element array lets the anonymous listener reach the ATNative it is passed to,
        // which is not yet assigned when the listener is created.
        final ATNative[] holder = new ATNative[1];
        holder[0] = new ATNative(context, placement, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd ad = holder[0].getNativeAd();
                if (ad == null) {
                    listener.onAdLoadError();
                    return;
                }
                // The placement's previous ad is destroyed before the new one is stored, so at
                // most one native ad per placement is kept alive.
                releaseNative(placement);
                loaded.put(placement, ad);
                listener.onAdLoaded(ad);
            }

            @Override
            public void onNativeAdLoadFail(com.anythink.core.api.AdError adError) {
                listener.onAdLoadError();
            }
        });
        holder[0].makeAdRequest();
    }

    public void loadNative(String placement, AdLoadListener listener) {
        loadNativeAd(placement, listener);
    }

    public void releaseNative(String placement) {
        NativeAd ad = loaded.remove(placement);
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * destroyAd and destroyNativeAd both end in releaseNative. A placement with no stored ad makes
     * them do nothing.
     */
    public void destroyAd(String placement) {
        releaseNative(placement);
    }

    public void destroyNativeAd(String placement) {
        releaseNative(placement);
    }

    /** Shows the fullscreen ad of the placement if it is ready, else loads it for next time. */
    public void loadAd(Activity activity, String placement, AdCallback callback) {
        // Nothing is shown when the ad is not ready. The load started in the else branch only
        // serves a later call, and the callback gets no event now.
        if (AdInitializer.getInstance().isAdReady(placement)) {
            AdInitializer.getInstance().showAd(activity, placement, callback);
        } else {
            AdInitializer.getInstance().init(placement, activity);
        }
    }

    public void preloadAd(String placement, Context context) {
        AdInitializer.getInstance().init(placement, context);
    }
}
