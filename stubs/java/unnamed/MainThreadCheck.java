// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class MainThreadCheck {
    public static void ensureMainThread(String message) {
    }
}
