package unnamed;

import android.content.SharedPreferences;

/**
 * The names the paywall, the ads and the downloader use for the premium state: all read and write
 * PremiumChecker's store. It also keeps the paywall visits that MainActivity's upsell rule reads,
 * and the count of free downloads.
 */
public final class AdGate {
    /** Downloads a free user may make. */
    public static final int FREE_DOWNLOADS = 3;

    private AdGate() {
    }

    public static boolean isPro() {
        return PremiumChecker.isPremium();
    }

    public static boolean isAdFree() {
        return PremiumChecker.isPremium();
    }

    public static boolean isUnlocked() {
        return PremiumChecker.isPremium();
    }

    public static boolean isAdAllowed() {
        return PremiumChecker.isPremium();
    }

    public static boolean shouldShowAds() {
        return PremiumChecker.isPremium();
    }

    /**
     * Called when the paywall opens: stamps the first run and records this visit as the
     * view_billing_time and ViewBillingCount that MainActivity reads.
     */
    public static void initialize() {
        SharedPreferences sp = PremiumChecker.prefs();
        long now = System.currentTimeMillis();
        sp.edit().putLong("installTime", sp.getLong("installTime", now))
                .putLong("view_billing_time", now)
                .putInt("ViewBillingCount", sp.getInt("ViewBillingCount", 0) + 1)
                .apply();
    }

    public static void onLifetimePurchased(String sku) {
        PremiumChecker.markLifetime(sku);
    }

    public static void onSubscriptionPurchased(String sku) {
        PremiumChecker.markSubscribed(sku);
    }

    public static boolean hasReachedLimit() {
        return PremiumChecker.prefs().getInt("downloadCount", 0) >= FREE_DOWNLOADS;
    }

    public static void recordDownload() {
        SharedPreferences sp = PremiumChecker.prefs();
        sp.edit().putInt("downloadCount", sp.getInt("downloadCount", 0) + 1).apply();
    }
}
