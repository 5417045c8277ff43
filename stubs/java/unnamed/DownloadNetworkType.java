// Stand-in for a Fetch2 internal that ActionRunnable.kt names (unnamed): plain.
package unnamed;

public enum DownloadNetworkType {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
