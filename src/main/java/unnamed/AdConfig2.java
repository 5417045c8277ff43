package unnamed;

/**
 * Ad switches (the remote values' defaults) and the fullscreen-ad state that the open ad and the
 * interstitials share, guarded by the class lock. lastShowType: 0 none, 1 open ad, 2 interstitial.
 */
public final class AdConfig2 {
    public static int lastShowType;
    public static long lastShowTime;
    public static int skipCount;
    public static int showCount;
    public static int splashShowCount;

    private AdConfig2() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isInterstitialEnabled() {
        return true;
    }

    public static boolean isSceneSlotEnabled() {
        return true;
    }

    public static boolean isBackgroundReturnAdEnabled() {
        return true;
    }

    public static boolean isHotOpenEnabled() {
        return true;
    }

    public static boolean isColdOpenEnabled() {
        return true;
    }
}
