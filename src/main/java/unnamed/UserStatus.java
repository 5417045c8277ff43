package unnamed;

/** The premium flag under the name the compress screen uses. */
public final class UserStatus {
    private UserStatus() {
    }

    public static boolean isPremium() {
        return PremiumChecker.isPremium();
    }
}
