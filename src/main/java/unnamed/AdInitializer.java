/*
 * Keeps at most one interstitial per placement in a single shared instance. init creates and loads
 * an ad unless the user is premium or a ready ad is already held. isAdReady reports on it, and
 * showAd shows it after registering a callback for that placement. A listener per placement relays
 * the ad's events to that callback and drops the ad after it closes or fails to load, so the next
 * init loads a fresh one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.secmtp.sdk.core.api.ATAdInfo;
import com.secmtp.sdk.core.api.AdError;
import com.secmtp.sdk.interstitial.api.ATInterstitial;
import com.secmtp.sdk.interstitial.api.ATInterstitialListener;

import java.util.HashMap;

/** Fullscreen ads per placement: loads them ahead (init), says which are ready, shows them. */
public final class AdInitializer {
    private static AdInitializer instance;

    /**
     * Both maps are keyed by placement and hold at most one entry each, so a later put replaces
     * the earlier ad or callback.
     */
    private final HashMap<String, ATInterstitial> ads = new HashMap<>();
    private final HashMap<String, AdCallback> callbacks = new HashMap<>();

    public static synchronized AdInitializer getInstance() {
        if (instance == null) {
            instance = new AdInitializer();
        }
        return instance;
    }

    public void init(String placement, Context context) {
        // An ad that is held but still loading is not ready, so a second init replaces it with a
        // new request.
        if (PremiumChecker.isPremium() || isAdReady(placement)) {
            return;
        }
        ATInterstitial ad = new ATInterstitial(context.getApplicationContext(), placement);
        // The listener is bound to this placement so that its events reach the callback registered
        // under the same key.
        ad.setAdListener(new Listener(placement));
        ads.put(placement, ad);
        ad.load();
    }

    /** Loads the placement ahead of a later show. */
    public void show(String placement, Context context) {
        init(placement, context);
    }

    public boolean isAdReady(String placement) {
        ATInterstitial ad = ads.get(placement);
        return ad != null && ad.isAdReady();
    }

    public void showAd(Activity activity, String placement, AdCallback callback) {
        ATInterstitial ad = ads.get(placement);
        // With no ready ad the method returns without calling the callback, so the caller hears
        // nothing back. AdManager.loadAd checks isAdReady first for this reason.
        if (ad == null || !ad.isAdReady()) {
            return;
        }
        // A null callback leaves any earlier callback of the placement registered, and that
        // callback then receives this show's events.
        if (callback != null) {
            callbacks.put(placement, callback);
        }
        ad.show(activity);
    }

    public void destroyAd(String placement) {
        ads.remove(placement);
        callbacks.remove(placement);
    }

    private final class Listener implements ATInterstitialListener {
        private final String placement;

        Listener(String placement) {
            this.placement = placement;
        }

        private AdCallback callback() {
            return callbacks.get(placement);
        }

        @Override
        public void onInterstitialAdLoaded() {
            if (callback() != null) {
                callback().onAdLoaded();
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Dropping the failed ad lets the next init start a new load; the registered callback
            // is not told of the failure.
            ads.remove(placement);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            if (callback() != null) {
                callback().onAdClicked();
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            if (callback() != null) {
                callback().onAdShow();
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // The callback and the ad are removed before notifying. This lets onAdClosed call init
            // or showAd for the same placement without the new entries being removed afterwards.
            AdCallback callback = callbacks.remove(placement);
            ads.remove(placement);
            if (callback != null) {
                callback.onAdClosed(true);
            }
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // A video error reports onAdClosed(false) and drops the callback, but the ad stays in
            // the map.
            AdCallback callback = callbacks.remove(placement);
            if (callback != null) {
                callback.onAdClosed(false);
            }
        }
    }
}
