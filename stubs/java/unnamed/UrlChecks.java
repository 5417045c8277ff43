// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public class UrlChecks {
    public static boolean isLocalServerUrl(Object url) {
        return false;
    }
}
