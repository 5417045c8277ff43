/*
 * Manages interstitial ads per slot key: it loads them through ATInterstitial, decides whether one
 * may be shown, shows it and logs an analytics event at each step. Each slot has at most one
 * SlotState in adStates, tagged with a version number from loadCounts, so removeState,
 * clearShowing and findMatchingState act only when both the version and the ad instance still
 * match. One global record (isShowing, showingSlot, showingIndex, showingAd) keeps two
 * interstitials from showing at once, and resetStaleShowing releases it after 150 seconds. Loads
 * are held back by a 30 second load window and a 15 second cooldown read from lastLoadTimes, and
 * shows by a per-slot span read from lastShowTimes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbenex.watermaker.ad.topon.AdOpenManager;
import com.secmtp.sdk.interstitial.api.ATInterstitial;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public final class InterstitialAdManager {

    /**
     * Scenes that may still show an interstitial when the general interstitial switch is off, but
     * only while AdConfig2.isSceneSlotEnabled() is true.
     */
    public static final HashSet allowedSceneSlots = new HashSet(Arrays.asList(
            "edit_cut", "edit_cut_back",
            "edit_crop", "edit_crop_back",
            "edit_canvas", "edit_canvas_back",
            "edit_format", "edit_format_back",
            "edit_compress", "edit_compress_back",
            "edit_speed", "edit_speed_back",
            "edit_flip", "edit_flip_back",
            "watermark_add", "watermark_add_back",
            "watermark_remove", "watermark_remove_back",
            "download", "download_back"));
    public String showingSlot;
    /**
     * Taken from SystemClock.elapsedRealtime, so the 150 second stale check ignores wall-clock
     * changes; 0 means not timed.
     */
    public long showStartTime;
    public boolean isShowing;
    public static InterstitialAdManager instance;

    public final Handler mainHandler;
    /**
     * Latest load version per slot; each loadInterstitial adds one, so a new SlotState can be told
     * apart from the one it replaces.
     */
    public final HashMap loadCounts;
    public final HashMap adStates;
    /**
     * Callback per slot, set by showInterstitial and removed once it has been given a false
     * result.
     */
    public final HashMap callbacks;
    public final HashMap lastLoadTimes;
    /**
     * Wall-clock milliseconds of the last show per slot; a missing entry counts as 0 in
     * isInSlotSpan.
     */
    public final HashMap lastShowTimes;
    public final HashSet exhaustedSlots;
    public final HashMap pendingLoads;
    /**
     * -1 while no interstitial is recorded as showing.
     */
    public int showingIndex;
    public ATInterstitial showingAd;

    public InterstitialAdManager() {
        this.lastLoadTimes = new HashMap();
        this.exhaustedSlots = new HashSet();
        this.pendingLoads = new HashMap();
        this.showingIndex = -1;
        this.adStates = new HashMap();
        this.callbacks = new HashMap();
        this.lastShowTimes = new HashMap();
        this.loadCounts = new HashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the state of the slot only if it still belongs to the given load version and ad instance.
     */
    public static SlotState findMatchingState(InterstitialAdManager manager, String slot, int version,
            ATInterstitial ad) {
        SlotState state = (SlotState) manager.adStates.get(slot);
        // Null when the slot has no state or when a newer load replaced it, e.g. a version 3
        // lookup finds nothing once the slot holds version 4.
        return state == null || state.version != version || state.interstitial != ad ? null : state;
    }

    public static InterstitialAdManager getInstance() {
        // Creating the instance under the class lock means concurrent first calls share one
        // instance.
        synchronized (InterstitialAdManager.class) {
            if (instance == null) instance = new InterstitialAdManager();
            return instance;
        }
    }

    public final boolean isAdAvailable(String slot) {
        // A stuck showing flag is cleared first, so a lost close event cannot block ads for good.
        resetStaleShowing();

        if (PremiumChecker.isPremium()) return false;

        SlotState state = (SlotState) this.adStates.get(slot);
        return state != null
                && state.interstitial.isAdReady()
                && !state.showing
                && !this.isShowing
                && !AdOpenManager.isAdShowing()
                && !isInSlotSpan(slot);
    }

    /**
     * The general interstitial switch allows any scene; otherwise only a non-null scene in
     * allowedSceneSlots passes, and only while the scene-slot switch is on.
     */
    public final synchronized boolean canShowNow(String slot, String scene) {
        if (!isAdAvailable(slot)) return false;
        if (AdConfig2.isInterstitialEnabled()) return true;

        return scene != null
                && allowedSceneSlots.contains(scene)
                && AdConfig2.isSceneSlotEnabled();
    }

    public final void requestLoad(Context context, String slot, String reason) {
        if (PremiumChecker.isPremium() || context == null) return;

        // The ad object made by loadInterstitial then gets the application context rather than the
        // caller's activity, whenever one is available.
        Context appContext = context.getApplicationContext();
        if (appContext != null) context = appContext;

        String adType = "interstitial";
        String analyticsScene = "unknown";

        resetStaleShowing();
        long now = System.currentTimeMillis();
        SlotState state = (SlotState) this.adStates.get(slot);

        if (state != null) {
            ATInterstitial ad = state.interstitial;

            // An ad that is ready, showing or about to show is kept, since reloading would replace
            // its state.
            if (state.showing || state.showPending || ad.isAdReady()) return;

            // A load younger than 30 seconds is left running.
            if (state.loading && now - state.loadStartTime < 30000L) return;

            // A load past 30 seconds counts as timed out; e.g. started at 10000 and requested
            // again at 52000, the event reports an elapsed time of 42000.
            if (state.loading) {
                String prevReason = state.loadReason != null ? state.loadReason : null;
                String loadId = "inter#" + state.version;
                int attempt = state.attempt;
                long elapsed = now - state.loadStartTime;

                HashMap params = AdAnalyticsUtils.buildAdAnalyticsMap(
                        context, adType, analyticsScene, slot, false);

                params.put("reason", AdAnalyticsUtils.valueOrNone(prevReason));
                AdAnalyticsUtils.putLoadInfo(params, loadId, attempt, elapsed);
                AdAnalyticsUtils.logAnalyticsEvent(
                        context, "fullscreen_ad_load_timeout", params);
            }

            // Any state reaching here (timed out, or neither loading nor ready) is dropped, as
            // long as it is still the same version and instance.
            removeState(slot, state.version, state.interstitial);
        }

        Long lastLoad = (Long) this.lastLoadTimes.get(slot);
        // Cooldown: with a last load at 100000 and now at 110000, 10000 < 15000, so nothing loads
        // and the slot is left without state.
        if (lastLoad == null || now - lastLoad >= 15000L) {
            loadInterstitial(context, slot, 0, reason);
        }
    }

    public final synchronized void preload(Context context, String slot) {
        requestLoad(context, slot, "load");
    }

    /**
     * Whether the last interstitial shown on this slot is more recent than the configured minimum span.
     */
    public final boolean isInSlotSpan(String tag) {
        synchronized (this) {
            long now = System.currentTimeMillis();
            long lastShow;

            synchronized (this) {
                Long val = (Long) lastShowTimes.get(tag);
                lastShow = val == null ? 0L : val;
            }

            long span = RemoteConfig2.getLong(
                    "ad_inter_slot_span_ms", 35000L, 0L, 600000L);

            // The span defaults to 35000 ms, with 0 and 600000 passed as bounds. E.g. last show at
            // 1000000 and now at 1020000 gives 20000 < 35000, so the slot is in its span. With no
            // recorded show, lastShow is 0 and the difference is the full current time, far beyond
            // any span.
            return now - lastShow < span;
        }
    }

    public final void loadInterstitial(
            Context context, String slot, int attempt, String reason) {

        // The first load of a slot gets version 1; after version 2 the next is 3.
        int version = loadCounts.get(slot) == null
                ? 1 : ((Integer) loadCounts.get(slot)).intValue() + 1;

        loadCounts.put(slot, version);
        exhaustedSlots.remove(slot);

        ATInterstitial adSdk = new ATInterstitial(context, slot);

        SlotState state = new SlotState();

        state.interstitial = adSdk;
        state.version = version;
        state.loadStartTime = System.currentTimeMillis();
        state.loadReason = reason;
        state.loading = true;
        state.attempt = attempt;
        // The new state replaces any earlier one and is stored before load(), so listener
        // callbacks can find it.
        adStates.put(slot, state);

        // The listener gets the slot, version and instance that identify this exact load.
        adSdk.setAdListener(new InterstitialListener(
                this, slot, version, adSdk, context));

        String loadId = BindingTagErrors.buildTag(version, "inter#");

        HashMap params = AdAnalyticsUtils.buildAdAnalyticsMap(
                context, "interstitial", "unknown", slot, false);

        params.put("reason", AdAnalyticsUtils.valueOrNone(reason));
        // -1 as the elapsed time, since the load has only just started.
        AdAnalyticsUtils.putLoadInfo(params, loadId, attempt, -1L);
        AdAnalyticsUtils.logAnalyticsEvent(
                context, "fullscreen_ad_load_start", params);

        adSdk.load();
    }

    public final String getStatus(String slot) {
        // Holds the current wall-clock time, not a duration.
        long elapsed = System.currentTimeMillis();
        SlotState state = (SlotState) adStates.get(slot);

        if (state != null) {
            if (state.interstitial.isAdReady()) return "ready";
            if (state.loading) {
                return elapsed - state.loadStartTime < 30000L
                        ? "loading" : "expired";
            }
        }

        if (exhaustedSlots.contains(slot)) return "exhausted";

        Long lastLoad = (Long) lastLoadTimes.get(slot);
        if (lastLoad == null) return state == null ? "never_loaded" : "failed";

        return elapsed - lastLoad < 15000L ? "cooldown" : "failed";
    }

    public final void markShowing(String slot, int version, ATInterstitial ad) {
        isShowing = true;
        showStartTime = SystemClock.elapsedRealtime();
        showingSlot = slot;
        showingIndex = version;
        showingAd = ad;
    }

    /**
     * All identifying fields must match, so a late event from an earlier ad cannot clear the
     * record of a newer one.
     */
    public final void clearShowing(String slot, int version, ATInterstitial ad) {
        if (showingAd != null
                && showingAd == ad
                && showingIndex == version
                && showingSlot != null
                && showingSlot.equals(slot)) {

            isShowing = false;
            showStartTime = 0L;
            showingSlot = null;
            showingIndex = -1;
            showingAd = null;
        }
    }

    public final void removeState(String slot, int version, ATInterstitial ad) {
        SlotState state = (SlotState) adStates.get(slot);

        // A late callback from a replaced load fails the version or instance check and leaves its
        // successor in place.
        if (state != null
                && state.version == version
                && state.interstitial == ad) {
            adStates.remove(slot);
        }
    }

    /**
     * Releases a "showing" flag that has been held for more than 150 seconds.
     */
    public final void resetStaleShowing() {
        if (!isShowing || showStartTime <= 0L) return;

        if (SystemClock.elapsedRealtime() - showStartTime <= 150000L) return;

        isShowing = false;
        showStartTime = 0L;
        showingSlot = null;
        showingIndex = -1;
        showingAd = null;

        // Every slot's showing and showPending flags are also reset, so isAdAvailable and
        // requestLoad stop treating any slot as in use.
        for (SlotState state : (Collection<SlotState>) adStates.values()) {
            state.showing = false;
            state.showPending = false;
        }
    }

    public final void showInterstitial(
            Activity activity,
            String tag,
            String scene,
            ExportCallback callback) {

        resetStaleShowing();

        // The callback is registered or removed before any check, so even the early return for a
        // null activity replaces an older callback.
        ExportCallback previous;
        if (callback == null) {
            previous = (ExportCallback) callbacks.remove(tag);
        } else {
            previous = (ExportCallback) callbacks.put(tag, callback);
        }
        if (previous != null && previous != callback) previous.onResult(false);

        if (activity == null) {
            if (callback != null) {
                callback.onResult(false);
                callbacks.remove(tag);
            }
            return;
        }

        // Premium users get a skip logged with reason "purchased" and a false result, and no load
        // is requested.
        if (PremiumChecker.isPremium()) {
            Context ctx = activity.getApplicationContext();
            String analyticsScene = scene != null
                    ? scene : AdAnalyticsUtils.activityScreenName(activity);

            boolean premiumLoaded;
            synchronized (this) {
                SlotState premiumState = (SlotState) this.adStates.get(tag);
                premiumLoaded = premiumState != null
                        && premiumState.interstitial.isAdReady();
            }

            AdAnalyticsUtils.logFullscreenAdSkip(
                    ctx,
                    "interstitial",
                    analyticsScene,
                    tag,
                    "purchased",
                    premiumLoaded,
                    false,
                    getStatus(tag)
            );

            if (callback != null) {
                callback.onResult(false);
                callbacks.remove(tag);
            }
            return;
        }

        Context ctx = activity.getApplicationContext();
        String analyticsScene = scene != null
                ? scene : AdAnalyticsUtils.activityScreenName(activity);

        SlotState state = (SlotState) this.adStates.get(tag);
        ATInterstitial ad = state != null ? state.interstitial : null;
        boolean loaded = state != null && ad != null && ad.isAdReady();

        boolean inSpan = isInSlotSpan(tag);

        boolean isBackReturn = "background_return".equals(analyticsScene);
        // The "background_return" scene has its own on/off switch; every other scene uses the
        // general interstitial switch.
        boolean slotEnabled = isBackReturn
                ? AdConfig2.isBackgroundReturnAdEnabled()
                : AdConfig2.isInterstitialEnabled();

        boolean allowedByFrequency = slotEnabled && !inSpan;

        // The scene list is only a fallback, and both paths need !inSpan, so the span always
        // blocks a show. E.g. general switch off, not in span, scene "edit_crop", scene-slot
        // switch on: allowedByFrequency is false, sceneAllowed true, so the ad can show.
        boolean sceneAllowed = !allowedByFrequency
                && !inSpan
                && allowedSceneSlots.contains(analyticsScene)
                && AdConfig2.isSceneSlotEnabled();

        boolean canShow = allowedByFrequency || sceneAllowed;

        String skipReason;
        // The first matching reason wins; "none" means the ad is shown, and sceneAllowed is logged
        // to record whether the scene list allowed it.
        if (state != null && ad != null && loaded) {
            if (state.showing) skipReason = "slot_showing";
            else if (isShowing) skipReason = "interstitial_showing";
            else if (AdOpenManager.isAdShowing()) skipReason = "open_ad_showing";
            else if (!canShow) skipReason = "frequency_limited";
            else skipReason = "none";
        } else {
            skipReason = "not_ready";
        }

        AdAnalyticsUtils.logFullscreenAdReady(
                ctx, "interstitial", analyticsScene, tag,
                loaded, "none".equals(skipReason),
                skipReason, sceneAllowed, getStatus(tag)
        );

        if (!"none".equals(skipReason)) {
            AdAnalyticsUtils.logFullscreenAdSkip(
                    ctx, "interstitial", analyticsScene, tag,
                    skipReason, loaded, sceneAllowed, getStatus(tag)
            );

            if (callback != null) {
                callback.onResult(false);
                callbacks.remove(tag);
            }
            // Requesting a load after a skip still goes through requestLoad's checks, so a ready
            // ad that was only frequency limited is kept.
            requestLoad(ctx, tag, "show_miss");
            return;
        }

        // The state is marked in use before show(), so isAdAvailable and requestLoad treat the
        // slot as busy at once.
        state.showing = true;
        state.showPending = true;
        state.scene = analyticsScene;
        state.showCount = state.showCount + 1;
        state.sceneAllowed = sceneAllowed;

        markShowing(tag, state.version, ad);
        int showCount = state.showCount;

        try {
            HashMap params = AdAnalyticsUtils.buildAdAnalyticsMap(
                    ctx, "interstitial", analyticsScene, tag, sceneAllowed);

            AdAnalyticsUtils.logAnalyticsEvent(
                    ctx, "fullscreen_ad_show_call", params);

            ad.show(activity);

            // After 5 seconds, TimeoutRunnable runs on the main thread with the slot, version,
            // instance and show count of this attempt.
            mainHandler.postDelayed(
                    new TimeoutRunnable(this, tag, state.version,
                            ad, showCount, ctx),
                    5000L
            );

        } catch (Exception e) {
            // Every mark set above is undone, so the slot and the global record are free again
            // after a failed show().
            state.showing = false;
            state.showPending = false;
            state.scene = null;
            state.sceneAllowed = false;

            clearShowing(tag, state.version, ad);

            e.getMessage();

            AdAnalyticsUtils.logFullscreenAdSkip(
                    ctx, "interstitial", analyticsScene, tag,
                    "show_exception", loaded,
                    sceneAllowed, getStatus(tag)
            );

            if (callback != null) {
                callback.onResult(false);
                callbacks.remove(tag);
            }

            requestLoad(ctx, tag, "show_exception");
        }
    }

    /**
     * Uses the activity's screen name as the scene, with no callback.
     */
    public final synchronized void showForActivity(AppCompatActivity activity, String tag) {
        String screenName = AdAnalyticsUtils.activityScreenName(activity);
        showWithCallback(activity, tag, screenName, null);
    }

    public final synchronized void showWithCallback(
            Activity activity, String tag, String screenName, ExportCallback callback) {
        showInterstitial(activity, tag, screenName, callback);
    }

    public final synchronized void removeCallback(String tag) {
        callbacks.remove(tag);
    }
}
