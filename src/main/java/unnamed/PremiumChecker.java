package unnamed;

import android.content.SharedPreferences;

import com.jalbenex.watermaker.RemoverApp;

/**
 * The one persisted premium store. Purchase restore (MainActivity) and the paywall (through AdGate)
 * write the subscription and the lifetime product here, and every screen reads it before billing
 * connects. An empty product id clears that kind of purchase.
 */
public final class PremiumChecker {
    private static final String PREFS = "billing";
    private static final String KEY_SUBSCRIPTION = "subscribedSku";
    private static final String KEY_LIFETIME = "lifetimeSku";

    private PremiumChecker() {
    }

    static SharedPreferences prefs() {
        return RemoverApp.instance.getSharedPreferences(PREFS, 0);
    }

    public static boolean isPremium() {
        if (RemoverApp.instance == null) {
            return false;
        }
        SharedPreferences sp = prefs();
        return !sp.getString(KEY_SUBSCRIPTION, "").isEmpty() || !sp.getString(KEY_LIFETIME, "").isEmpty();
    }

    public static boolean isPurchased() {
        return isPremium();
    }

    public static void markSubscribed(String sku) {
        prefs().edit().putString(KEY_SUBSCRIPTION, sku).apply();
    }

    public static void markLifetime(String sku) {
        prefs().edit().putString(KEY_LIFETIME, sku).apply();
    }
}
