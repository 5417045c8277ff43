// Stand-in for a Google Play services internal that AdAnalyticsUtils names (unnamed): plain.
package unnamed;

public class PlatformChecks {
    public static boolean isRestrictedPlatform() {
        return false;
    }

    public static boolean isExemptPlatform() {
        return false;
    }
}
