/*
 * Each callback first takes the manager's lock and finds the SlotState that matches this
 * listener's slot, version and ad. If none matches, the load, show and video-error events stop
 * there. A successful load clears loading and the slot's exhausted mark. A failed load records the
 * time, removes the state, and starts a new load with a higher attempt until MAX_RETRIES is
 * reached. A close or failed show clears the state, removes the slot's callback, runs it outside
 * the lock, and then asks for a new load.
 */
package unnamed;

import android.content.Context;

import com.secmtp.sdk.core.api.ATAdInfo;
import com.secmtp.sdk.core.api.AdError;
import com.secmtp.sdk.interstitial.api.ATInterstitial;
import com.secmtp.sdk.interstitial.api.ATInterstitialListener;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * TopOn listener of one interstitial load (slot, version, ad): keeps InterstitialAdManager's slot
 * state, the shared fullscreen-ad state and the show callbacks up to date, and retries failed loads.
 * Events of a load that a newer one replaced are ignored. (queue, state and current serve the
 * ad-preload bookkeeping that AsyncStep names under the same type.)
 */
public final class InterstitialListener implements ATInterstitialListener {
    /** Load attempts after the first before a slot counts as exhausted. */
    private static final int MAX_RETRIES = 2;

    public final ArrayDeque queue = new ArrayDeque();
    public int state;
    public Object current;

    private final InterstitialAdManager manager;
    private final String slot;
    private final int version;
    private final ATInterstitial ad;
    private final Context context;

    public InterstitialListener(InterstitialAdManager manager, String slot, int version, ATInterstitial ad,
            Context context) {
        this.manager = manager;
        this.slot = slot;
        this.version = version;
        this.ad = ad;
        this.context = context;
    }

    /**
     * When the state or its scene is missing, the event logs scene "unknown" and sceneAllowed
     * false; close can reach here with a null state.
     */
    private HashMap<String, Object> params(SlotState s) {
        return AdAnalyticsUtils.buildAdAnalyticsMap(context, "interstitial",
                s != null && s.scene != null ? s.scene : "unknown", slot, s != null && s.sceneAllowed);
    }

    @Override
    public void onInterstitialAdLoaded() {
        synchronized (manager) {
            // A null result means this listener belongs to a load that a newer one replaced.
            SlotState s = InterstitialAdManager.findMatchingState(manager, slot, version, ad);
            if (s == null) {
                return;
            }
            s.loading = false;
            // A successful load lets a slot that was marked exhausted load again.
            manager.exhaustedSlots.remove(slot);
            AdAnalyticsUtils.logAnalyticsEvent(context, "fullscreen_ad_load_success", params(s));
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        synchronized (manager) {
            SlotState s = InterstitialAdManager.findMatchingState(manager, slot, version, ad);
            if (s == null) {
                return;
            }
            s.loading = false;
            // Records, per slot, when the failure happened.
            manager.lastLoadTimes.put(slot, System.currentTimeMillis());
            HashMap<String, Object> params = params(s);
            params.put("error", adError != null ? adError.getFullErrorInfo() : "unknown");
            AdAnalyticsUtils.logAnalyticsEvent(context, "fullscreen_ad_load_fail", params);
            // The failed state is removed before the retry starts.
            manager.removeState(slot, version, ad);
            // If the failing state has attempt 0, the retries run as attempt 1 and then attempt 2;
            // a failure at attempt 2 marks the slot exhausted.
            if (s.attempt < MAX_RETRIES) {
                manager.loadInterstitial(context, slot, s.attempt + 1, s.loadReason);
            } else {
                manager.exhaustedSlots.add(slot);
            }
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        synchronized (manager) {
            SlotState s = InterstitialAdManager.findMatchingState(manager, slot, version, ad);
            if (s == null) {
                return;
            }
            s.showPending = false;
            manager.lastShowTimes.put(slot, System.currentTimeMillis());
            // The shared fullscreen counters change under AdConfig2's class lock, which is taken
            // inside the manager's lock: the skip count resets and the show count goes up by one.
            synchronized (AdConfig2.class) {
                AdConfig2.lastShowType = 2;
                AdConfig2.lastShowTime = AdConfig2.now();
                AdConfig2.skipCount = 0;
                AdConfig2.showCount++;
            }
            AdAnalyticsUtils.logAnalyticsEvent(context, "fullscreen_ad_show_success", params(s));
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        ExportCallback callback;
        synchronized (manager) {
            SlotState s = InterstitialAdManager.findMatchingState(manager, slot, version, ad);
            // Unlike the other events, close runs its cleanup even when no state matches.
            manager.clearShowing(slot, version, ad);
            manager.removeState(slot, version, ad);
            AdAnalyticsUtils.logAnalyticsEvent(context, "fullscreen_ad_close", params(s));
            // The callback is removed while the lock is held, so only one of close and video error
            // gets it. It is run only after the lock is released.
            callback = (ExportCallback) manager.callbacks.remove(slot);
        }
        // true tells the waiting caller that the ad was shown and closed.
        if (callback != null) {
            callback.onResult(true);
        }
        // The next load is requested outside the lock.
        manager.requestLoad(context, slot, "close");
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
    }

    /** A show that failed: the same undo as InterstitialAdManager's show-exception path. */
    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        ExportCallback callback;
        synchronized (manager) {
            SlotState s = InterstitialAdManager.findMatchingState(manager, slot, version, ad);
            // Only a state that is still showing is rolled back, so a video error that comes after
            // a close, or from a replaced load, is ignored.
            if (s == null || !s.showing) {
                return;
            }
            s.showing = false;
            s.showPending = false;
            manager.clearShowing(slot, version, ad);
            AdAnalyticsUtils.logFullscreenAdSkip(context, "interstitial", s.scene, slot, "show_exception",
                    false, s.sceneAllowed, manager.getStatus(slot));
            callback = (ExportCallback) manager.callbacks.remove(slot);
        }
        if (callback != null) {
            // false tells the waiting caller that the ad did not show.
            callback.onResult(false);
        }
        manager.requestLoad(context, slot, "show_exception");
    }
}
